/*
 * Reply whose "data" key lists notifications; it does not extend StatusResponse, so status and
 * message are not read.
 */
package com.brivofen.eventmanagement.model.notificationmodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationListResponse {

    @SerializedName("data")
    private List<NotificationListData> mData;

    public List<NotificationListData> getData() {
        return mData;
    }

}
