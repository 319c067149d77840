/*
 * Holds the detail payload of one event, with each private field bound to a JSON key by
 * @SerializedName. Because the annotation strings carry the binding, Java field names can change
 * freely, but changing an annotation string breaks parsing of that key. Nested sponsor lists,
 * FeatureData and Features hold the structured parts. Counters are boxed Long, so a missing key
 * leaves them null rather than 0, and unboxing such a getter result throws NullPointerException.
 * Times, coordinates and IDs are kept as the strings the server sends, and nothing here parses
 * them.
 */
package com.brivofen.eventmanagement.model.eventdetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventDetailData {

    @SerializedName("added_on")
    private String mAddedOn;
    @SerializedName("address")
    private String mAddress;
    /**
     * "co-sponsers" contains a hyphen, which is not valid in a Java identifier. Only the
     * annotation can bind this key.
     */
    @SerializedName("co-sponsers")
    private List<CoSponser> mCoSponsers;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("end_time")
    private String mEndTime;
    /**
     * Stays null when the key is absent, like the other Long fields.
     */
    @SerializedName("event_attendance")
    private Long mEventAttendance;
    /**
     * Null when the key is missing, and an empty list when the server sends [].
     */
    @SerializedName("event_images")
    private List<String> mEventImages;
    @SerializedName("event_status")
    private String mEventStatus;
    @SerializedName("event_type")
    private String mEventType;
    /**
     * The key "featureData" is camel-cased, unlike the snake_case keys around it, and must match
     * that exactly.
     */
    @SerializedName("featureData")
    private FeatureData mFeatureData;
    @SerializedName("features")
    private Features mFeatures;
    @SerializedName("flag")
    private Long mFlag;
    @SerializedName("id")
    private String mId;
    /**
     * Latitude and longitude are strings. Callers must parse them before doing any arithmetic with
     * them.
     */
    @SerializedName("lat")
    private String mLat;
    @SerializedName("lng")
    private String mLng;
    @SerializedName("rating_flag")
    private Long mRatingFlag;
    @SerializedName("sponsers")
    private List<Sponser> mSponsers;
    /**
     * Start and end times are stored exactly as received, with no parsing or validation.
     */
    @SerializedName("start_time")
    private String mStartTime;
    @SerializedName("status")
    private String mStatus;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("total_view")
    private Long mTotalView;

    public String getAddedOn() {
        return mAddedOn;
    }

    public void setAddedOn(String addedOn) {
        mAddedOn = addedOn;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public List<CoSponser> getCoSponsers() {
        return mCoSponsers;
    }

    public void setCoSponsers(List<CoSponser> coSponsers) {
        mCoSponsers = coSponsers;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getEndTime() {
        return mEndTime;
    }

    public void setEndTime(String endTime) {
        mEndTime = endTime;
    }

    public Long getEventAttendance() {
        return mEventAttendance;
    }

    public void setEventAttendance(Long eventAttendance) {
        mEventAttendance = eventAttendance;
    }

    /**
     * Returns the stored list itself rather than a copy. Changes made by a caller are visible
     * through this object.
     */
    public List<String> getEventImages() {
        return mEventImages;
    }

    public void setEventImages(List<String> eventImages) {
        mEventImages = eventImages;
    }

    public String getEventStatus() {
        return mEventStatus;
    }

    public void setEventStatus(String eventStatus) {
        mEventStatus = eventStatus;
    }

    public String getEventType() {
        return mEventType;
    }

    public void setEventType(String eventType) {
        mEventType = eventType;
    }

    public FeatureData getFeatureData() {
        return mFeatureData;
    }

    public void setFeatureData(FeatureData featureData) {
        mFeatureData = featureData;
    }

    public Features getFeatures() {
        return mFeatures;
    }

    public void setFeatures(Features features) {
        mFeatures = features;
    }

    public Long getFlag() {
        return mFlag;
    }

    public void setFlag(Long flag) {
        mFlag = flag;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getLat() {
        return mLat;
    }

    public void setLat(String lat) {
        mLat = lat;
    }

    public String getLng() {
        return mLng;
    }

    public void setLng(String lng) {
        mLng = lng;
    }

    public Long getRatingFlag() {
        return mRatingFlag;
    }

    public void setRatingFlag(Long ratingFlag) {
        mRatingFlag = ratingFlag;
    }

    public List<Sponser> getSponsers() {
        return mSponsers;
    }

    public void setSponsers(List<Sponser> sponsers) {
        mSponsers = sponsers;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public void setStartTime(String startTime) {
        mStartTime = startTime;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public Long getTotalView() {
        return mTotalView;
    }

    public void setTotalView(Long totalView) {
        mTotalView = totalView;
    }

}
