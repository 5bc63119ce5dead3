package com.ydtx.rhsdk.plugin;

import android.util.Log;

/**
 * Stand-in for the sign-in SDK's user plugin. It has the one function asked about, so isSupport
 * answers true; exit is logged.
 */
public class YDUser {
    private static final String TAG = "YDUser";
    private static final YDUser INSTANCE = new YDUser();

    public static YDUser getInstance() {
        return INSTANCE;
    }

    public boolean isSupport(String name) {
        Log.i(TAG, "isSupport " + name);
        return true;
    }

    public void exit() {
        Log.i(TAG, "exit");
    }
}
