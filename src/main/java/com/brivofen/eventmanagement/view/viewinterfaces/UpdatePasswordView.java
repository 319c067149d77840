/*
 * Receives the message returned after a password update succeeds, plus BaseView callbacks.
 */
package com.brivofen.eventmanagement.view.viewinterfaces;

public interface UpdatePasswordView extends BaseView {
    void onSuccessfullUpdate(String message);
}
