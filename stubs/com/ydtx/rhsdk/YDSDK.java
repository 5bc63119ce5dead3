package com.ydtx.rhsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the sign-in SDK. It keeps the application and the listener, logs each lifecycle
 * call and init, and runs runOnMainThread on the main looper. No sign-in service is behind it:
 * a result reaches the listener only when a caller hands one to getSDKListener().
 */
public class YDSDK {
    private static final String TAG = "YDSDK";
    private static final YDSDK INSTANCE = new YDSDK();

    private Application application;
    private IYDActivitySDKListener listener;

    public static YDSDK getInstance() {
        return INSTANCE;
    }

    void setApplication(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public void setSDKListener(IYDActivitySDKListener listener) {
        Log.i(TAG, "setSDKListener");
        this.listener = listener;
    }

    public IYDActivitySDKListener getSDKListener() {
        return listener;
    }

    public void init(Activity activity) {
        Log.i(TAG, "init");
    }

    public void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void onCreate() {
        Log.i(TAG, "onCreate");
    }

    public void onStart() {
        Log.i(TAG, "onStart");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onStop() {
        Log.i(TAG, "onStop");
    }

    public void onRestart() {
        Log.i(TAG, "onRestart");
    }

    public void onDestroy() {
        Log.i(TAG, "onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionResult " + requestCode);
    }
}
