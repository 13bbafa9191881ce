/*
 * Stand-in for Google Analytics (com.google.android.gms:play-services-analytics). The real one is
 * not served here (its play-services-analytics-impl does not resolve) and would report usage to a
 * remote service. This one only hands out trackers that log their hits.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private GoogleAnalytics() {
    }

    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics();
    }

    /**
     * The tracker configuration resource is not read.
     */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
