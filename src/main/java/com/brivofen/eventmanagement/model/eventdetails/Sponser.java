/*
 * One sponsor, either read by Gson from "name", "image" and "sponser_live_url" or built from an
 * image and a URL.
 */
package com.brivofen.eventmanagement.model.eventdetails;

import com.google.gson.annotations.SerializedName;

public class Sponser {

    @SerializedName("name")
    private String mName;
    @SerializedName("image")
    private String mImage;
    @SerializedName("sponser_live_url")
    private String mSponserLiveUrl;

    /**
     * When the object is built this way, getName returns null.
     */
    public Sponser(String image, String sponserLiveUrl) {
        mImage = image;
        mSponserLiveUrl = sponserLiveUrl;
    }

    public String getName() {
        return mName;
    }

    public String getImage() {
        return mImage;
    }

    public String getSponserLiveUrl() {
        return mSponserLiveUrl;
    }

}
