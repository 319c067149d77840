package com.brivofen.eventmanagement.model.register;

import com.google.gson.annotations.SerializedName;

public class RegisterResponse {

    @SerializedName("status")
    private String mStatus;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("data")
    private RegisterData mData;

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public RegisterData getData() {
        return mData;
    }

    public void setData(RegisterData data) {
        mData = data;
    }

}
