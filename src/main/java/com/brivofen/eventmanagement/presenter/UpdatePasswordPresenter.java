/*
 * Contract for changing a user's password given the old and new values.
 */
package com.brivofen.eventmanagement.presenter;

public interface UpdatePasswordPresenter {

    void updatePassword(String userId, String oldPassword, String newPassword);
}
