package com.brivofen.eventmanagement.model;

/**
 * One notification image, built from its URL.
 */
public class Image {

    private String mImage;

    public Image(String image) {
        mImage = image;
    }

    public String getImage() {
        return mImage;
    }

}
