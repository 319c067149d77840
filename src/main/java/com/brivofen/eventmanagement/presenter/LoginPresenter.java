/*
 * Contract for email login, Facebook login with profile and device details, and checking whether a
 * mobile number already exists.
 */
package com.brivofen.eventmanagement.presenter;

public interface LoginPresenter {

    void loginUser(String email, String password,String device_id,String device_token,String device_type);

    void loginUserByFacebook(String fb_id, String device_token, String device_id, String device_type, String username, String full_name, String email, String mobile_number);

    void checkPhoneNumberExistence(String mobile_num);

}
