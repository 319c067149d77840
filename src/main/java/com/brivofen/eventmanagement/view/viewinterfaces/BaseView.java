/*
 * Common callbacks a presenter uses to show or hide progress and to report an error message.
 */
package com.brivofen.eventmanagement.view.viewinterfaces;

public interface BaseView {
    void showProgress();

    void hideProgress();

    void showError(String message);
}
