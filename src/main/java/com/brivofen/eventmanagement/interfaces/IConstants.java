/*
 * Shared string constants: an intent extra key, website and server base URLs, the Google API host
 * for direction requests, a travel mode and LAT and LNG keys. A class that implements this
 * interface can use them without qualification.
 */
package com.brivofen.eventmanagement.interfaces;

/**
 * Constants
 */
public interface IConstants {
    String INTENT_NOTIFICATION_DATA="notificatin_data";
    String URLOFFICIALWEBSITE ="http://www.eventapp.example/";

    String  BASE_URL ="http://demo.eventapp.example/event_management/web_new/";

    String Roshanar= "http://client.eventapp.example/web/";

    String GOOGLE_API_URL="https://maps.googleapis.com/";

    String DRIVING="DRIVING";

    String LAT = "LAT";
    String LNG = "LNG";
}
