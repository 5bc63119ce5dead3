package com.ydtx.rhsdk;

import android.app.Application;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the sign-in SDK's application: it hands the application to YDSDK.
 */
public class YDApplication extends Application {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Log.i("YDApplication", "attachBaseContext");
        YDSDK.getInstance().setApplication(this);
    }
}
