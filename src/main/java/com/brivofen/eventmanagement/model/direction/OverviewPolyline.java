package com.brivofen.eventmanagement.model.direction;

import com.google.gson.annotations.SerializedName;

/**
 * The route as an encoded polyline.
 */
public class OverviewPolyline {

    @SerializedName("points")
    private String mPoints;

    public String getPoints() {
        return mPoints;
    }

}
