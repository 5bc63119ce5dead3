package com.ydtx.rhsdk.utils;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the sign-in SDK's preference helper: ints stored in SharedPreferences.
 */
public class SimplePreference {
    private static final String TAG = "SimplePreference";

    public static void putInt(String key, int value, Context context) {
        Log.i(TAG, "putInt " + key + " " + value);
        context.getSharedPreferences(TAG, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue, Context context) {
        return context.getSharedPreferences(TAG, Context.MODE_PRIVATE).getInt(key, defValue);
    }
}
