/*
 * Callback contract for switching a toolbar toggle between its back and normal icon.
 */
package com.brivofen.eventmanagement.interfaces;

public interface ToogleButtonIconChangeListener {
    void showBackButton(boolean shouldShowBackButton);
}
