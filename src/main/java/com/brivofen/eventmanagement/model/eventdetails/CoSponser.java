/*
 * One co-sponsor, either read by Gson from "name", "image" and "cosponser_live_link" or built from
 * an image and a link.
 */
package com.brivofen.eventmanagement.model.eventdetails;

import com.google.gson.annotations.SerializedName;

public class CoSponser {

    @SerializedName("name")
    private String mName;
    @SerializedName("image")
    private String mImage;
    /**
     * This key is spelled cosponser_live_link, unlike the sponsor's sponser_live_url.
     */
    @SerializedName("cosponser_live_link")
    private String mCosponserLiveLink;

    /**
     * When the object is built this way, getName returns null.
     */
    public CoSponser(String image, String cosponserLiveLink) {
        mImage = image;
        mCosponserLiveLink = cosponserLiveLink;
    }

    public String getName() {
        return mName;
    }

    public String getImage() {
        return mImage;
    }

    public String getCosponserLiveLink() {
        return mCosponserLiveLink;
    }

}
