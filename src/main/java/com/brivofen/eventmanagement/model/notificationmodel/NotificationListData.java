/*
 * One notification as Gson reads it, passed between screens through Java serialization. That works
 * only while every field is serializable, as the Gson-built ArrayList behind the filename list is.
 */
package com.brivofen.eventmanagement.model.notificationmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, since it travels in an Intent and a Bundle.
 */
public class NotificationListData implements Serializable {

    @SerializedName("id")
    private String mId;
    @SerializedName("subject")
    private String mSubject;
    @SerializedName("msg")
    private String mMsg;
    /**
     * Null when the key is absent.
     */
    @SerializedName("filename")
    private List<String> mFilename;
    @SerializedName("sent_on")
    private String mSentOn;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getSubject() {
        return mSubject;
    }

    public void setSubject(String subject) {
        mSubject = subject;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    public List<String> getFilename() {
        return mFilename;
    }

    public void setFilename(List<String> filename) {
        mFilename = filename;
    }

    /**
     * sentOn has no setter; since the field is private, only Gson or deserialization fills it.
     */
    public String getSentOn() {
        return mSentOn;
    }

}
