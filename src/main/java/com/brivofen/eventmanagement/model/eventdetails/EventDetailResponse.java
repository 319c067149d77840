/*
 * Status reply whose "data" key holds a list of EventDetailData; getData is null when the key is
 * absent.
 */
package com.brivofen.eventmanagement.model.eventdetails;

import com.brivofen.eventmanagement.model.StatusResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventDetailResponse extends StatusResponse {

    @SerializedName("data")
    private List<EventDetailData> mData;

    public List<EventDetailData> getData() {
        return mData;
    }

}
