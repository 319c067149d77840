package com.brivofen.eventmanagement.model.notificationmodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationListResponse {

    @SerializedName("status")
    private String mStatus;
    @SerializedName("data")
    private List<NotificationListData> mData;

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public List<NotificationListData> getData() {
        return mData;
    }

    public void setData(List<NotificationListData> data) {
        mData = data;
    }

}
