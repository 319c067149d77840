/*
 * Maps three fixed JSON keys to strings. "Negative Role" contains a space, so only @SerializedName
 * can bind it. Gson drops payload keys not declared here during parsing, and any declared role
 * missing from the payload stays null.
 */
package com.brivofen.eventmanagement.model.eventdetails;

import com.google.gson.annotations.SerializedName;

public class Features {

    @SerializedName("Actor")
    private String mActor;
    @SerializedName("Actress")
    private String mActress;
    @SerializedName("Negative Role")
    private String mNegativeRole;

    public String getActor() {
        return mActor;
    }

    public void setActor(String Actor) {
        mActor = Actor;
    }

    public String getActress() {
        return mActress;
    }

    public void setActress(String Actress) {
        mActress = Actress;
    }

    public String getNegativeRole() {
        return mNegativeRole;
    }

    public void setNegativeRole(String NegativeRole) {
        mNegativeRole = NegativeRole;
    }

}
