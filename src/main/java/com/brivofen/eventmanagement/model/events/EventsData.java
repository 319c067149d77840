/*
 * One event from the events list; Gson fills it from the JSON keys, and it has no setters. Ids,
 * times and coordinates stay strings exactly as sent, so callers parse lat and lng themselves and
 * must allow for null.
 */
package com.brivofen.eventmanagement.model.events;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventsData {

    @SerializedName("id")
    private String mId;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("event_type")
    private String mEventType;
    @SerializedName("start_time")
    private String mStartTime;
    @SerializedName("end_time")
    private String mEndTime;
    /**
     * Null when the key is absent, not an empty list.
     */
    @SerializedName("event_images")
    private List<String> mEventImages;
    @SerializedName("lat")
    private String mLat;
    @SerializedName("lng")
    private String mLng;
    /**
     * A boxed Long, so a missing live_status stays null instead of 0; unboxing it without a check
     * throws.
     */
    @SerializedName("live_status")
    private Long mLiveStatus;

    public String getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getEventType() {
        return mEventType;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public String getEndTime() {
        return mEndTime;
    }

    public List<String> getEventImages() {
        return mEventImages;
    }

    public String getLat() {
        return mLat;
    }

    public String getLng() {
        return mLng;
    }

    public Long getLiveStatus() {
        return mLiveStatus;
    }

}
