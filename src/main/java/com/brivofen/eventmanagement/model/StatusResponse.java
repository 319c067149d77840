/*
 * Base for server replies with a "status" and a "message"; Gson fills both, and subclasses add
 * their own data on top.
 */
package com.brivofen.eventmanagement.model;

import com.google.gson.annotations.SerializedName;

public class StatusResponse {

    @SerializedName("status")
    private String mStatus;
    @SerializedName("message")
    private String mMessage;

    public String getStatus() {
        return mStatus;
    }

    public String getMessage() {
        return mMessage;
    }

}
