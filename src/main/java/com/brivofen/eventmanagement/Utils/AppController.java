/*
 * Application subclass that sets up shared state once per process. onCreate stores the instance in
 * a static field, builds one analytics tracker with exception, advertising-id and automatic
 * activity tracking turned on, and registers a receiver for connectivity-change broadcasts. The
 * static tracker() and getInstance() accessors return those stored values, so both return null if
 * called before onCreate has run.
 */
package com.brivofen.eventmanagement.Utils;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.brivofen.eventmanagement.receiver.NetworkChangeReceiver;

import java.util.concurrent.TimeUnit;

public class AppController extends MultiDexApplication {
    public static final String TAG = AppController.class.getSimpleName();
    public static Boolean connection = false;
    private static GoogleAnalytics analytics;
    private static AppController mInstance;
    private static Tracker tracker;
    private NetworkChangeReceiver receiver;

    public static Tracker tracker() {
        return tracker;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        mInstance = this;
        analytics = GoogleAnalytics.getInstance(this);
        tracker = analytics.newTracker("UA-00000000-0");
        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableAutoActivityTracking(true);
        this.receiver = new NetworkChangeReceiver();
        registerReceiver(this.receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Holds the main thread for 3 seconds (3 × 1000 = 3000 ms) before onCreate returns, so
        // every start of the process waits that long before any activity appears.
        SystemClock.sleep(TimeUnit.SECONDS.toMillis(3L));
    }

    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }
}
