/*
 * Login screen callbacks: phone already exists, login data on success, and a phone-number check
 * response, with BaseView progress and errors.
 */
package com.brivofen.eventmanagement.view.viewinterfaces;

import com.brivofen.eventmanagement.model.PhoneNumberCheckResponse;
import com.brivofen.eventmanagement.model.login.LoginData;

public interface LoginView extends BaseView {
    void onPhoneExist();
    void onSuccessfullLogin(LoginData loginData);
    void onSuccessfullCheckPhone(PhoneNumberCheckResponse phoneNumberCheckResponse);
}
