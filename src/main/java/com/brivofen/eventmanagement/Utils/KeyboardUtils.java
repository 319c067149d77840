/*
 * Callers share one lazily created instance that keeps no state; hide asks the input method
 * service to close the keyboard for the window that holds the given activity's decor view.
 */
package com.brivofen.eventmanagement.Utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard of an activity's window.
 */
public class KeyboardUtils {

    private static KeyboardUtils instance;

    public static KeyboardUtils getInstance() {
        if (instance == null) {
            instance = new KeyboardUtils();
        }
        return instance;
    }

    public void hide(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 closes the keyboard even when it was shown explicitly.
        inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
