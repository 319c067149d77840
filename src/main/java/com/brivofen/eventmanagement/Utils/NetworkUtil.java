/*
 * Maps the active network to one of four fixed strings: Wi-Fi, mobile data, any other connected
 * type, or not connected when there is no active network or it is still connecting.
 */
package com.brivofen.eventmanagement.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Describes the current connection as read from ConnectivityManager.
 */
public class NetworkUtil {

    public static String getConnectivityStatusString(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                return "Wifi enabled";
            }
            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                return "Mobile data enabled";
            }
            // Other connected types, such as TYPE_ETHERNET, share this generic text.
            return "Connected";
        }
        return "Not connected to Internet";
    }
}
