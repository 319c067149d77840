/*
 * Status reply whose "data" key holds the event list; getData returns null when the key is absent.
 */
package com.brivofen.eventmanagement.model.events;

import com.brivofen.eventmanagement.model.StatusResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventsResponse extends StatusResponse {

    @SerializedName("data")
    private List<EventsData> mData;

    public List<EventsData> getData() {
        return mData;
    }

}
