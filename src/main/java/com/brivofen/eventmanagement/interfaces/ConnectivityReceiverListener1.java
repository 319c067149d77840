/*
 * Callback contract for reporting a change in network connectivity as a single connected flag.
 */
package com.brivofen.eventmanagement.interfaces;

public interface  ConnectivityReceiverListener1 {
    void onNetworkConnectionChanged(boolean isConnected);
}
