/*
 * Status reply whose "data" object is read into the empty RegisterData, so only status and message
 * carry content.
 */
package com.brivofen.eventmanagement.model.register;

import com.brivofen.eventmanagement.model.StatusResponse;
import com.google.gson.annotations.SerializedName;

public class RegisterResponse extends StatusResponse {

    @SerializedName("data")
    private RegisterData mData;

    public RegisterData getData() {
        return mData;
    }

}
