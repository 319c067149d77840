package com.brivofen.eventmanagement.receiver;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brivofen.eventmanagement.Utils.AppController;

/**
 * Tells the screens whether the device has a connected network before they send a request.
 */
public class ConnectivityReceiverNew {

    // Reads the connection through the application, so AppController must have been created.
    public static boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppController.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
