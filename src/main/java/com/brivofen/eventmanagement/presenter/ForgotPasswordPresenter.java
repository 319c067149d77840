/*
 * Contract for requesting a password reset for an email address.
 */
package com.brivofen.eventmanagement.presenter;

public interface ForgotPasswordPresenter {
    void resetPassword(String email);
}
