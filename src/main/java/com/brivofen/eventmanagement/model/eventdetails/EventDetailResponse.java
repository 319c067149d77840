package com.brivofen.eventmanagement.model.eventdetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventDetailResponse {

    @SerializedName("status")
    private String mStatus;
    @SerializedName("data")
    private List<EventDetailData> mData;

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public List<EventDetailData> getData() {
        return mData;
    }

    public void setData(List<EventDetailData> data) {
        mData = data;
    }

}
