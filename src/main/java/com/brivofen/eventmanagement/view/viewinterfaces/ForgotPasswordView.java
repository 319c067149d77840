/*
 * Receives the message returned after a password reset succeeds, plus BaseView callbacks.
 */
package com.brivofen.eventmanagement.view.viewinterfaces;

public interface ForgotPasswordView extends BaseView {
    void onSuccessfullReset(String message);
}
