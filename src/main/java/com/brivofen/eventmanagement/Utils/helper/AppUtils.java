package com.brivofen.eventmanagement.Utils.helper;

import android.os.Build;

public class AppUtils {
    public static boolean hasM() {
        // API level 23 is Android 6.0; true there and on every later release.
        return Build.VERSION.SDK_INT >= 23;
    }
}
