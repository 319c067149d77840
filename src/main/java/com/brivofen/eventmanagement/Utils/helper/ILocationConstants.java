/*
 * Shared constants for location work: update intervals, an accuracy limit, broadcast action and
 * extra keys, and a permission request code.
 */
package com.brivofen.eventmanagement.Utils.helper;

public interface ILocationConstants {
    public static final int ACCURACY_THRESHOLD = 100;
    /**
     * 450000 ms is 7.5 minutes, half of the 900000 ms (15 minute) regular update interval below.
     */
    public static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 450000;
    public static final String LOACTION_ACTION = "com.brivofen.eventmanagement.LOCATION_ACTION";
    public static final String LOCATION_MESSAGE = "com.brivofen.eventmanagement.LOCATION_DATA";
    public static final int PERMISSION_ACCESS_LOCATION_CODE = 99;
    public static final long UPDATE_INTERVAL_IN_MILLISECONDS = 900000;
}
