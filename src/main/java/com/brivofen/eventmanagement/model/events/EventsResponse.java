package com.brivofen.eventmanagement.model.events;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventsResponse {

    @SerializedName("status")
    private String mStatus;
    @SerializedName("data")
    private List<EventsData> mData;

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public List<EventsData> getData() {
        return mData;
    }

    public void setData(List<EventsData> data) {
        mData = data;
    }

}
