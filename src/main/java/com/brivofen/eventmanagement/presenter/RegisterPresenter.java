/*
 * Contract for registering a new user with account and device details.
 */
package com.brivofen.eventmanagement.presenter;

public interface RegisterPresenter {

    void register(String full_name, String mobile, String password, String email, String device_token, String device_id, String device_type);

}
