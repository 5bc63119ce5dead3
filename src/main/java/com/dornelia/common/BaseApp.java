package com.dornelia.common;

import android.content.Context;

import com.common.decrypt_string;
import com.google.android.gms.Docking;
import com.unigame.android.Helper;
import com.ydtx.rhsdk.YDApplication;

public class BaseApp extends YDApplication {
    static {
        // Runs once when the class is loaded, so the native library is in place before
        // attachBaseContext or any other method of this application runs.
        System.loadLibrary(decrypt_string.decrypt(new int[]{18698,100,107,126,99,124,111,39,102,99,104}));
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Helper.init(this);
        Docking.fromApplicationAttachBaseContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Docking.fromApplicationOnCreate(this);
    }
}
