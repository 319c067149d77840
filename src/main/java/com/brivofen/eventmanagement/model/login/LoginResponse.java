/*
 * Status reply with a single LoginData object under "data", unlike the replies that carry a list.
 */
package com.brivofen.eventmanagement.model.login;

import com.brivofen.eventmanagement.model.StatusResponse;
import com.google.gson.annotations.SerializedName;

public class LoginResponse extends StatusResponse {

    @SerializedName("data")
    private LoginData mData;

    public LoginData getData() {
        return mData;
    }

}
