/*
 * Stand-in for Google Analytics' Tracker (com.google.android.gms:play-services-analytics), which
 * is not served here and would report to a remote service. It logs each hit and keeps nothing.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private static final String TAG = "Analytics";

    Tracker() {
    }

    public void send(Map<String, String> params) {
        Log.i(TAG, "hit " + params);
    }
}
