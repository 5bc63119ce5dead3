package com.google.android.gms;

import android.os.Handler;
import android.os.Looper;

import com.common.decrypt_string;
import com.uniadsdk.bx.IAdListener;
import com.uniadsdk.bx.LoadAdData;
import com.uniadsdk.bx.NativeAdData;
import com.uniadsdk.plugin.YDUniAdSDK;
import com.uniadsdk.report.td.TDEventContans;
import com.uniadsdk.utils.AdUtils;
import com.unigame.android.JavaUnity;
import com.ydtx.rhsdk.YDSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告管理器
 */
public class AdManager {

    private static final String TAG = "AdManager";
    private static volatile AdManager instance;
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Double-checked locking. volatile on instance keeps other threads from seeing a partly
     * constructed object.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Set by onReward or onAdStyleReward and read in onClosed. It is one field for all calls
     * rather than per scene. It is cleared after the scene compared in onClosed closes, or when
     * delayFailRunnable runs.
     */
    private boolean isReward = false;
    public void showAdByScene(final String scene) {
        if(decrypt_string.decrypt(new int[]{33454,237,226,239,231,227,241,252,235,249,239,252,234}).equals(scene)){
            Docking.showToast(decrypt_string.decrypt(new int[]{17331,6885,4354,7628,6137,4288,8117,7347,6776,157,157,157}));
        }

        // Everything below runs on the main thread because it creates dialogs and reads state that
        // the listener callbacks change.
        YDSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                //黑名单对话框
                if (YDUniAdSDK.getInstance().isBlackListUser() &&
                        scene.equals(decrypt_string.decrypt(new int[]{47501,206,193,204,196,192,210,223,200,218,204,223,201}))&&
                        YDUniAdSDK.getInstance().getContext() != null) {
                    new SafeCount3Dialog(
                            YDUniAdSDK.getInstance().getContext(),
                            decrypt_string.decrypt(new int[]{63232,44630,42417,43391,41802,42099,43782,43008,44747,46,46,46}),
                            false
                    ).show();
                }

                YDUniAdSDK.getInstance().showAdByScene(YDUniAdSDK.getInstance().getContext(), scene, new IAdListener() {
                    public void onClicked() {
                    }

                    public void onClosed() {
                        // A reward seen before close gives the success callback. Without one, only
                        // the scene compared here reports failure and shows a dialog.
                        if (isReward) {
                            JavaUnity.RewardCallBackSeccess();
                        } else {
                            if (scene.equals(decrypt_string.decrypt(new int[]{54631,36,43,38,46,42,56,53,34,48,38,53,35}))) {
                                JavaUnity.RewardCallBackFail();
                                if (YDUniAdSDK.getInstance().getContext() != null)
                                    new SafeCount3Dialog(
                                            YDUniAdSDK.getInstance().getContext(),
                                            decrypt_string.decrypt(new int[]{48788,57579,60126,55742,55865,58648})
                                    ).show();
                            }
                        }
                        if(scene.equals(decrypt_string.decrypt(new int[]{54631,36,43,38,46,42,56,53,34,48,38,53,35}))){
                            isReward = false;
                        }
                    }

                    public void onLoaded() {
                    }

                    public void onShow() {
                        if (scene.equals(decrypt_string.decrypt(new int[]{45919,28,19,30,22,18,0,13,26,8,30,13,27}))) {
                            // Cancels a failure queued by an earlier onFailed, so a show that
                            // follows a failed load does not also report failure.
                            MAIN_HANDLER.removeCallbacks(delayFailRunnable);
                        }
                    }

                    @Override
                    public void onLoaded(LoadAdData data) {

                    }

                    public void onFailed(int code, String msg) {
                        if (!scene.equals(decrypt_string.decrypt(new int[]{18351 ,236 ,227 ,238 ,230 ,226 ,240 ,253 ,234 ,248 ,238 ,253 ,235 }))) return;
                        MAIN_HANDLER.removeCallbacks(delayFailRunnable);
                        // Removing before posting keeps one pending failure at most. Repeated
                        // failures collapse into a single run 800 ms after the last one.
                        MAIN_HANDLER.postDelayed(delayFailRunnable, 800);
                    }

                    public void onReward(String s, int i) {
                        isReward = true;
                    }

                    @Override
                    public void onSkip() {
                    }

                    @Override
                    public void onAdStyleReward() {
                        isReward = true;
                    }

                    @Override
                    public void onNativeAdLoaded(NativeAdData data) {

                    }

                    @Override
                    public void onNativeReward(String s, int i) {
                    }



                });
            }
        });
    }

    /**
     * Failure path: clears the reward flag, shows a toast, tells Unity the reward failed, and
     * shows a dialog when the SDK has a context.
     */
    private Runnable delayFailRunnable = new Runnable() {
        @Override
        public void run() {
            isReward = false;
            Docking.showToast(decrypt_string.decrypt(new int[]{9664 ,31894 ,30577 ,42615 ,30230 ,31985 ,43237 ,56012 ,44599 ,24525 ,29134 ,29773 ,44565 }));
            JavaUnity.RewardCallBackFail();
            if (YDUniAdSDK.getInstance().getContext() != null)
                new SafeCount3Dialog(YDUniAdSDK.getInstance().getContext()).show();
        }
    };

    /**
     * Every listener callback is empty, so the outcome of a delayed show is not observed here.
     */
    public void delayShowAdByScene(String scene, long delay) {
        YDUniAdSDK.getInstance().delayShowAdByScene(YDUniAdSDK.getInstance().getContext(), scene, delay, new IAdListener() {
            @Override
            public void onClicked() {
            }

            @Override
            public void onClosed() {
            }

            @Override
            public void onLoaded() {
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onLoaded(LoadAdData data) {

            }

            @Override
            public void onFailed(int code, String msg) {
            }

            @Override
            public void onReward(String s, int i) {
            }

            @Override
            public void onSkip() {
            }

            @Override
            public void onAdStyleReward() {
            }

            @Override
            public void onNativeAdLoaded(NativeAdData data) {

            }

            @Override
            public void onNativeReward(String s, int i) {
            }
        });
    }

    public void doLoginReport(String account, int from, String uid) {
        Map<String, Object> map = new HashMap<>();
        map.put(decrypt_string.decrypt(new int[]{34738,215,196,215,220,198,252,211,223,215}), account);
        map.put(decrypt_string.decrypt(new int[]{5207,37,50,36,34,59,35,20,56,51,50}), from);
        map.put(decrypt_string.decrypt(new int[]{55106,48,39,49,55,46,54,15,49,37}), uid);
        AdUtils.doTDCommonReport(TDEventContans.TD_EVENT_LOGIN, map);
    }
}
