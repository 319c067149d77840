/*
 * Reports whether the device runs API level 23 (Android 6.0) or later.
 */
package com.brivofen.eventmanagement.Utils.helper;

import android.os.Build;

public class AppUtils {
    public static boolean hasM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
