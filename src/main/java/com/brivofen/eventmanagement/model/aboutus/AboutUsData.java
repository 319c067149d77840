/*
 * One about-us entry as Gson reads it; the "title" and "description" keys fill the two fields,
 * which stay null when a key is absent.
 */
package com.brivofen.eventmanagement.model.aboutus;

import com.google.gson.annotations.SerializedName;

public class AboutUsData {

    @SerializedName("title")
    private String mTitle;
    @SerializedName("description")
    private String mDescription;

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

}
