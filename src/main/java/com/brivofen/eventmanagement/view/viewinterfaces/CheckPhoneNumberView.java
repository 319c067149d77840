/*
 * Receives the response of a phone-number check, along with BaseView's progress and error
 * callbacks.
 */
package com.brivofen.eventmanagement.view.viewinterfaces;

import com.brivofen.eventmanagement.model.PhoneNumberCheckResponse;

public interface CheckPhoneNumberView extends BaseView {
    void onSuccessfullCheckPhone(PhoneNumberCheckResponse body);
}
