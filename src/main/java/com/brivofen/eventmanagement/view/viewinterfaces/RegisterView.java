/*
 * Receives RegisterData after a successful registration, plus BaseView's progress and error
 * callbacks.
 */
package com.brivofen.eventmanagement.view.viewinterfaces;

import com.brivofen.eventmanagement.model.register.RegisterData;

public interface RegisterView extends BaseView{
    void onSuccessfullRegister(RegisterData registerData);
}
