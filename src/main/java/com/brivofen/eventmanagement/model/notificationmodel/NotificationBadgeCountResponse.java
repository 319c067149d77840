/*
 * Status reply with a numeric "count"; as a primitive int, it is 0 when the key is absent.
 */
package com.brivofen.eventmanagement.model.notificationmodel;

import com.brivofen.eventmanagement.model.StatusResponse;
import com.google.gson.annotations.SerializedName;

public class NotificationBadgeCountResponse extends StatusResponse {

    @SerializedName("count")
    private int mCount;

    public int getCount() {
        return mCount;
    }

}
