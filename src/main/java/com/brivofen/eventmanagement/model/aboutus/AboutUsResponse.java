/*
 * Status reply whose "data" key holds a list of about-us entries; getData returns null when the
 * key is absent.
 */
package com.brivofen.eventmanagement.model.aboutus;

import com.brivofen.eventmanagement.model.StatusResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AboutUsResponse extends StatusResponse {

    @SerializedName("data")
    private List<AboutUsData> mData;

    public List<AboutUsData> getData() {
        return mData;
    }

}
