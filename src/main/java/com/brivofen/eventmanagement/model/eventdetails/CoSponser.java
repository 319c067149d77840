package com.brivofen.eventmanagement.model.eventdetails;

import com.google.gson.annotations.SerializedName;

public class CoSponser {

    @SerializedName("name")
    private String mName;
    @SerializedName("image")
    private String mImage;
    @SerializedName("cosponser_live_link")
    private String mCosponserLiveLink;

    public CoSponser(String image, String cosponserLiveLink) {
        mImage = image;
        mCosponserLiveLink = cosponserLiveLink;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public String getCosponserLiveLink() {
        return mCosponserLiveLink;
    }

    public void setCosponserLiveLink(String cosponserLiveLink) {
        mCosponserLiveLink = cosponserLiveLink;
    }

}
