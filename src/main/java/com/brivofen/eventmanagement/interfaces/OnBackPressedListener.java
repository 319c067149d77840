/*
 * Callback contract letting a component react when the back button is pressed.
 */
package com.brivofen.eventmanagement.interfaces;

public interface OnBackPressedListener {
    void onBackPressed();
}
