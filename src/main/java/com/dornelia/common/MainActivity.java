package com.dornelia.common;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.common.decrypt_string;
import com.google.android.gms.AdManager;
import com.google.android.gms.Docking;
import com.uniadsdk.plugin.YDUniAdSDK;
import com.uniadsdk.report.td.TDEventContans;
import com.uniadsdk.utils.AdUtils;
import com.uniadsdk.utils.Consts;
import com.unity3d.player.UnityPlayerActivity;
import com.ydtx.rhsdk.IYDActivitySDKListener;
import com.ydtx.rhsdk.YDSDK;
import com.ydtx.rhsdk.plugin.YDUser;
import com.ydtx.rhsdk.utils.SimplePreference;
import com.ydtx.rhsdk.verify.URealNameInfo;
import com.ydtx.rhsdk.verify.UToken;

import java.io.IOException;

/**
 * Unity host activity that forwards lifecycle, permission, activity-result and touch events to
 * YDSDK and YDUniAdSDK, and plays background music from an asset.
 */
public class MainActivity extends UnityPlayerActivity {
    /**
     * Static and shared by startMusic, stopMusic and the lifecycle callbacks; null whenever no
     * MediaPlayer is held.
     */
    private static MediaPlayer player;
    private static AssetManager assetManager;
    /**
     * Set only by checkBgMusic and never cleared here; while true, every onResume starts or
     * resumes the music.
     */
    static boolean bgMusicOn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // Must come before super.onCreate, because window features can only be requested before
        // content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Docking.fromActivityOnCreate(this);
        // Read here so bgMusicOn is already set when the first onResume runs.
        checkBgMusic(this);
        setYDRHSDKListener();
        YDSDK.getInstance().onCreate();
        YDUniAdSDK.getInstance().onCreate();
        // A saved state means the activity is being recreated, so Consts.KEY_IS_OK is set to -1
        // and the ad SDK is re-initialised against this instance.
        if (savedInstanceState != null) {
            Log.e(decrypt_string.decrypt(new int[]{20110,219,192,199,207,202,221,202,197}),
                    decrypt_string.decrypt(new int[]{62572,43839,42529,37443,2934,34967,35507,41058,42908,41650,37210,41058,26017,41027,31671,42249,46,45,15,24,5,26,5,24,21}));
            SimplePreference.putInt(Consts.KEY_IS_OK, -1, YDSDK.getInstance().getApplication());
            YDUniAdSDK.getInstance().reInit(this);
        }
        else{
            Log.e(decrypt_string.decrypt(new int[]{20110,219,192,199,207,202,221,202,197}),
                    decrypt_string.decrypt(new int[]{61541,44854,41512,38474,3967,39686,44637,40228,35438,32702,41216,39,36,6,17,12,19,12,17,28}));
        }

        // Runs off the main thread because it sleeps; the SDK calls are posted back with
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The flag is checked at most 16 times, at i_ms 0, 500, … 7500. The loop ends when
                // i_ms reaches 8000.
                int i_ms = 0;

                boolean is_ok = false;
                // Poll the stored flag every 500 ms for up to 8 seconds
                while (i_ms < 8000)
                {
                    Application application = YDSDK.getInstance().getApplication();
                    // A missing preference reads as 1 through the default, so the first check
                    // passes when nothing has been stored.
                    int readyFlag = SimplePreference.getInt(decrypt_string.decrypt(new int[]{42733,152,131,132,140,137,178,132,158,178,130,134}), 1, application);
                    if (readyFlag == 1) {
                        is_ok = true;
                        break;
                    }
                    try {
                        Thread.sleep(500);
                        i_ms += 500;
                    }
                    catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }

                }
                final boolean finalIsOk = is_ok;
                // Both branches initialise YDSDK and show the floating view. Only a timeout or an
                // interrupt also sends the TD report.
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(finalIsOk)
                        {
                            YDSDK.getInstance().init(MainActivity.this);
                            YDUniAdSDK.getInstance().setContext(MainActivity.this);
                            YDUniAdSDK.getInstance().showFloatingView(MainActivity.this);
                            return;
                        }
                        YDSDK.getInstance().init(MainActivity.this);
                        YDUniAdSDK.getInstance().setContext(MainActivity.this);
                        YDUniAdSDK.getInstance().showFloatingView(MainActivity.this);
                        AdUtils.doTDCommonReport(TDEventContans.TD_EVENT_REQUEST_AD_CONFIG,
                                decrypt_string.decrypt(new int[]{28119,164,179,188,15113,57812,57426,2081}),
                                decrypt_string.decrypt(new int[]{53702}));
                    }
                });


            }
        }).start();


    }

    /**
     * Only onResult acts. Code 4 reports with 1 and a fixed value, code 5 reports with 0 and the
     * string from the SDK, and all other codes are ignored.
     */
    private void setYDRHSDKListener() {
        YDSDK.getInstance().setSDKListener(new IYDActivitySDKListener() {
            @Override
            public void onLoginResult(String s) {

            }

            @Override
            public void onRealNameResult(URealNameInfo realNameInfo) {

            }

            @Override
            public void onAuthResult(UToken token) {

            }

            @Override
            public void onSwitchAccount(String s) {

            }

            @Override
            public void onSwitchAccount() {

            }

            @Override
            public void onLogout() {

            }

            @Override
            public void onSureQuitResult() {

            }

            @Override
            public void onCancelQuitResult() {

            }

            @Override
            public void onResult(int code, String msg) {
                switch (code) {
                    case 4:
                        try {
                            // Errors are only printed, so a reporting failure cannot escape the
                            // SDK callback.
                            AdManager.getInstance().doLoginReport(
                                    decrypt_string.decrypt(new int[]{20323,15,12,4,10,13,60,17,6,16,22,15,23}),
                                    1,
                                    decrypt_string.decrypt(new int[]{23712,10971,1013,16048,3647}));
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 5:
                        try {
                            AdManager.getInstance().doLoginReport(
                                    decrypt_string.decrypt(new int[]{20323,15,12,4,10,13,60,17,6,16,22,15,23}),
                                    0,
                                    msg);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        YDSDK.getInstance().onResume();
        YDUniAdSDK.getInstance().onResume();
        if (bgMusicOn) {
            startMusic(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        YDSDK.getInstance().onPause();
        YDUniAdSDK.getInstance().onPause();
        // The player is released on every pause, and onResume builds a new one through startMusic
        // when bgMusicOn is true. Exceptions from reset or release are swallowed so the lifecycle call
        // still completes.
        try {
            if (player != null) {
                player.reset();
                player.release();
                player = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        YDSDK.getInstance().onStop();
        YDUniAdSDK.getInstance().onStop();
        // Same release as in onPause, so player is normally already null here.
        try {
            if (player != null) {
                player.reset();
                player.release();
                player = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        YDSDK.getInstance().onStart();
        YDUniAdSDK.getInstance().onStart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        YDSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        YDSDK.getInstance().onDestroy();
        YDUniAdSDK.getInstance().onDestory();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        YDSDK.getInstance().onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        YDSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        YDSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }


    /**
     * Returning true consumes every key-up, so the base activity never handles one.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return true;
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        YDUniAdSDK.getInstance().onScreenTouchEvent();
    }

    /**
     * Android calls onUserInteraction only for ACTION_DOWN, so moves are reported here separately.
     * Every event also goes to onScreenTouchEventXY before normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            YDUniAdSDK.getInstance().onScreenTouchEvent();
        }
        YDUniAdSDK.getInstance().onScreenTouchEventXY(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back schedules exit on the main thread. Returning false reports every key, Back
        // included, as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            YDSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    exit();
                }
            });
        }
        return false;
    }

    /**
     * Exits only when the user plugin reports support for the given name; otherwise Back does
     * nothing here.
     */
    public void exit() {
        if (YDUser.getInstance().isSupport(decrypt_string.decrypt(new int[]{46634,79,82,67,94}))) {
            YDUser.getInstance().exit();
        }
    }




    /**
     * Plays the asset once. No completion listener is set, so it does not loop.
     */
    public void prepareMusic() {
        player = new MediaPlayer();
        assetManager = getAssets();
        try {
            AssetFileDescriptor fileDescriptor = assetManager.openFd(decrypt_string.decrypt(new int[]{60032,225,225,174,237,240,179}));
            // Offset and length are needed because openFd returns a descriptor into the APK rather
            // than a standalone file.
            player.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            fileDescriptor.close();
            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void stopMusic(Context context) {
        if (player != null) {
            player.reset();
            player.release();
            player = null;
        }
    }

    /**
     * Resumes the existing player if there is one; otherwise it builds a new one from the asset.
     * Only IOException is caught.
     */
    public static void startMusic(Context context) {

        try {
            if (player != null) {
                player.start();
                return;
            }
            player = new MediaPlayer();
            assetManager = context.getAssets();
            AssetFileDescriptor fileDescriptor = assetManager.openFd(decrypt_string.decrypt(new int[]{65158,231,231,168,235,246,181}));
            player.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            fileDescriptor.close();
            player.prepare();
            player.start();
            // After the first play the track restarts with looping switched on, so it repeats from
            // then on.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Uses the static field rather than mp; the two are the same object unless
                    // player has been replaced.
                    player.start();
                    player.setLooping(true);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void checkBgMusic(Context context) {
        // The file name is the package name plus a fixed suffix. A missing key reads as false and
        // leaves bgMusicOn unchanged.
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + decrypt_string.decrypt(new int[]{53263,33,121,61,33,127,99,110,118,106,125,127,125,106,105,124}), Context.MODE_PRIVATE);
        boolean bgState = sharedPreferences.getBoolean(decrypt_string.decrypt(new int[]{55447,245,240,250,226,228,254,244}), false);
        if (bgState) {
            bgMusicOn = true;
        }
    }
}
