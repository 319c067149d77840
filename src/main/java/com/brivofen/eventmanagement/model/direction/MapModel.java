package com.brivofen.eventmanagement.model.direction;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Google directions answer, only the parts the map screen reads.
 */
public class MapModel {

    @SerializedName("status")
    private String mStatus;
    @SerializedName("routes")
    private List<Route> mRoutes;

    public String getStatus() {
        return mStatus;
    }

    public List<Route> getRoutes() {
        return mRoutes;
    }

}
