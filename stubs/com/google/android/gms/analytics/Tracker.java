// Stand-in for Google Analytics' tracker: keeps its settings and sends nothing. With exception
// reporting on, an uncaught exception is logged (tag "GAv4") and handed to the previous handler.
package com.google.android.gms.analytics;

import android.util.Log;

public class Tracker {

    final String trackingId;
    boolean exceptionReporting;
    boolean advertisingIdCollection;
    boolean autoActivityTracking;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void enableExceptionReporting(boolean enable) {
        exceptionReporting = enable;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (enable && !(current instanceof ExceptionReporter)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionReporter(current));
        } else if (!enable && current instanceof ExceptionReporter) {
            Thread.setDefaultUncaughtExceptionHandler(((ExceptionReporter) current).previous);
        }
    }

    public void enableAdvertisingIdCollection(boolean enable) {
        advertisingIdCollection = enable;
    }

    /**
     * Only records the flag; Google Analytics' own tracker would then send a screen view each time
     * an activity starts.
     */
    public void enableAutoActivityTracking(boolean enable) {
        autoActivityTracking = enable;
    }

    static class ExceptionReporter implements Thread.UncaughtExceptionHandler {

        final Thread.UncaughtExceptionHandler previous;

        ExceptionReporter(Thread.UncaughtExceptionHandler previous) {
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            Log.e("GAv4", "Uncaught exception in " + thread.getName(), throwable);
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        }
    }
}
