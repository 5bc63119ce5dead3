package com.uniadsdk.plugin;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;

import com.uniadsdk.bx.IAdListener;

/**
 * Stand-in for the ad SDK. It keeps the context, logs lifecycle, floating view and touch calls and
 * answers isBlackListUser. With no ad network here, every ad asked for fails (onFailed on the main
 * thread), unless a caller chooses another result with setAdResult.
 */
public class YDUniAdSDK {
    public static final int RESULT_FAILED = 0;
    public static final int RESULT_REWARDED = 1;
    public static final int RESULT_CLOSED = 2;

    private static final String TAG = "YDUniAdSDK";
    private static final YDUniAdSDK INSTANCE = new YDUniAdSDK();

    private Context context;
    private boolean blackListUser;
    private int adResult = RESULT_FAILED;

    public static YDUniAdSDK getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        Log.i(TAG, "setContext");
        this.context = context;
    }

    public void reInit(Activity activity) {
        Log.i(TAG, "reInit");
        this.context = activity;
    }

    public void showFloatingView(Activity activity) {
        Log.i(TAG, "showFloatingView");
    }

    public boolean isBlackListUser() {
        Log.i(TAG, "isBlackListUser " + blackListUser);
        return blackListUser;
    }

    public void setBlackListUser(boolean blackListUser) {
        this.blackListUser = blackListUser;
    }

    /** One of RESULT_FAILED, RESULT_REWARDED (shown and rewarded) or RESULT_CLOSED (shown, no reward). */
    public void setAdResult(int adResult) {
        this.adResult = adResult;
    }

    public void showAdByScene(Context context, String scene, IAdListener listener) {
        Log.i(TAG, "showAdByScene " + scene);
        answer(listener, 0);
    }

    public void delayShowAdByScene(Context context, String scene, long delay, IAdListener listener) {
        Log.i(TAG, "delayShowAdByScene " + scene + " " + delay);
        answer(listener, delay);
    }

    private void answer(final IAdListener listener, long delay) {
        final int result = adResult;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (result == RESULT_FAILED) {
                    listener.onFailed(-1, "no ad network");
                    return;
                }
                listener.onShow();
                if (result == RESULT_REWARDED) {
                    listener.onReward("reward", 1);
                }
                listener.onClosed();
            }
        }, delay);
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

    public void onDestory() {
        Log.i(TAG, "onDestory");
    }

    public void onScreenTouchEvent() {
        Log.i(TAG, "onScreenTouchEvent");
    }

    public void onScreenTouchEventXY(MotionEvent event) {
        Log.i(TAG, "onScreenTouchEventXY " + event.getAction());
    }
}
