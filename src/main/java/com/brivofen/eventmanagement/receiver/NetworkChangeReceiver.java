/*
 * Calls NetworkUtil.getConnectivityStatusString with the context on every broadcast, ignoring the
 * intent and any returned value.
 */
package com.brivofen.eventmanagement.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivofen.eventmanagement.Utils.NetworkUtil;

public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        NetworkUtil.getConnectivityStatusString(context);
    }

}
