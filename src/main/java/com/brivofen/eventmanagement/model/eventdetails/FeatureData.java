/*
 * Holds the feature_key and feature_value arrays as two separate lists. Nothing here checks that
 * the two lists have the same length, and either one is null when its key is missing.
 */
package com.brivofen.eventmanagement.model.eventdetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeatureData {

    @SerializedName("feature_key")
    private List<String> mFeatureKey;
    @SerializedName("feature_value")
    private List<String> mFeatureValue;

    public List<String> getFeatureKey() {
        return mFeatureKey;
    }

    public void setFeatureKey(List<String> featureKey) {
        mFeatureKey = featureKey;
    }

    public List<String> getFeatureValue() {
        return mFeatureValue;
    }

    public void setFeatureValue(List<String> featureValue) {
        mFeatureValue = featureValue;
    }

}
