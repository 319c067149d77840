package com.brivofen.eventmanagement.model.aboutus;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AboutUsResponse {

    @SerializedName("status")
    private String mStatus;
    @SerializedName("data")
    private List<AboutUsData> mData;

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public List<AboutUsData> getData() {
        return mData;
    }

    public void setData(List<AboutUsData> data) {
        mData = data;
    }

}
