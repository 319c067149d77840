/*
 * Holds the app's custom permission names as string constants, grouped in a nested permission
 * class.
 */
package com.brivofen.eventmanagement;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.brivofen.eventmanagement.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE = "com.brivofen.eventmanagement.permission.MAPS_RECEIVE";
    }
}
