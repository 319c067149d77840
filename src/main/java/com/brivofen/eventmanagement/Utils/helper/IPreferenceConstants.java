/*
 * Constant key names for preference values; there is one, the distance key.
 */
package com.brivofen.eventmanagement.Utils.helper;

public interface IPreferenceConstants {
    public static final String PREF_DISTANCE = "distance";
}
