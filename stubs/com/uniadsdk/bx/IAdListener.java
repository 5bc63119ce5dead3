package com.uniadsdk.bx;

/**
 * Stand-in for the ad SDK's listener: the callbacks that AdManager writes.
 */
public interface IAdListener {
    void onClicked();

    void onClosed();

    void onLoaded();

    void onShow();

    void onLoaded(LoadAdData data);

    void onFailed(int code, String msg);

    void onReward(String s, int i);

    void onSkip();

    void onAdStyleReward();

    void onNativeAdLoaded(NativeAdData data);

    void onNativeReward(String s, int i);
}
