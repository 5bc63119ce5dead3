package com.uniadsdk.utils;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the ad SDK's TD reports: with no report service here, event and values are written
 * to the log.
 */
public class AdUtils {
    private static final String TAG = "AdUtils";

    public static void doTDCommonReport(String event, String key, String value) {
        Log.i(TAG, "doTDCommonReport " + event + " " + key + "=" + value);
    }

    public static void doTDCommonReport(String event, Map<String, Object> values) {
        Log.i(TAG, "doTDCommonReport " + event + " " + values);
    }
}
