/*
 * The signed-in user's id, full name and email as the login reply's "data" object carries them;
 * any absent key leaves its getter returning null.
 */
package com.brivofen.eventmanagement.model.login;

import com.google.gson.annotations.SerializedName;

public class LoginData {

    @SerializedName("id")
    private String mId;
    @SerializedName("full_name")
    private String mFullName;
    @SerializedName("email")
    private String mEmail;

    public String getId() {
        return mId;
    }

    public String getFullName() {
        return mFullName;
    }

    public String getEmail() {
        return mEmail;
    }

}
