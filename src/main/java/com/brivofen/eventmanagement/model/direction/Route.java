/*
 * One directions route; only its "overview_polyline" object is mapped, into an OverviewPolyline.
 */
package com.brivofen.eventmanagement.model.direction;

import com.google.gson.annotations.SerializedName;

public class Route {

    @SerializedName("overview_polyline")
    private OverviewPolyline mOverviewPolyline;

    public OverviewPolyline getOverviewPolyline() {
        return mOverviewPolyline;
    }

}
