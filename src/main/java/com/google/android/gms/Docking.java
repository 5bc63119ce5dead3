package com.google.android.gms;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.common.decrypt_string;
import com.uniadsdk.plugin.YDUniAdSDK;

/**
 * Static entry points that map game events to ad scenes, and hold the application and activity
 * used for toasts.
 */
public class Docking {

    /**
     * Static fields, so they outlive any single activity. mActivity is replaced on every
     * fromActivityOnCreate.
     */
    private static Context mContext;
    private static Activity mActivity;
    private static final String TAG = "BigAndroid";
    private static final boolean DEBUG = false;

    static void ShowRewardVideo() {
        log(decrypt_string.decrypt(new int[]{25027 ,144 ,171 ,172 ,180 ,145 ,166 ,180 ,162 ,177 ,167 ,149 ,170 ,167 ,166 ,172 }));
        showAdByScene(decrypt_string.decrypt(new int[]{49784 ,59 ,52 ,57 ,49 ,53 ,39 ,42 ,61 ,47 ,57 ,42 ,60 }));
    }

    /**
     * True once the current time is past the fixed threshold. Any exception also yields true.
     */
    static boolean isTimeReady() {
        try {
            return System.currentTimeMillis() > 164489045500L;
        }catch (Exception ex){
            return true;
        }
    }

    public static void SettingsScreen_Show() {
        log(decrypt_string.decrypt(new int[]{62462 ,38336 ,35524 ,30784 ,35984 }));
        showAdByScene(decrypt_string.decrypt(new int[]{62097 ,194 ,249 ,254 ,230 ,194 ,244 ,229 ,229 ,248 ,255 ,246 ,196 ,216 }));
    }

    public static void ShowBuildingScreen() {
        log(decrypt_string.decrypt(new int[]{37629 ,62659 ,60359 ,62841 ,52231 ,61634 ,51629 ,59313 ,1439 }));
        showAdByScene(decrypt_string.decrypt(new int[]{6646 ,165 ,158 ,153 ,129 ,166 ,132 ,153 ,134 ,133 ,163 ,191 }));
    }

    public static void ThemeScreen_Show() {
        log(decrypt_string.decrypt(new int[]{19256 ,11526 ,12802 ,1283 ,54176 ,15988 ,56410 }));
        showAdByScene(decrypt_string.decrypt(new int[]{32929 ,242 ,201 ,206 ,214 ,241 ,211 ,206 ,209 ,210 ,244 ,232 }));
    }

    public static void SongScreen_Show() {
        log(decrypt_string.decrypt(new int[]{27786 ,2740 ,5552 ,1990 ,2680 ,16029 ,58594 }));
        showAdByScene(decrypt_string.decrypt(new int[]{9685 ,134 ,189 ,186 ,162 ,133 ,167 ,186 ,165 ,166 ,128 ,156 }));
    }

    public static void OnPauseClick() {
        log(decrypt_string.decrypt(new int[]{28366 ,246 ,3265 ,8419 ,7799 ,16181 ,2124 ,16018 }));
        showAdByScene(decrypt_string.decrypt(new int[]{25121 ,114 ,73 ,78 ,86 ,113 ,64 ,84 ,82 ,68 ,116 ,104 }));
    }

    public static void IntoMain() {
        log(decrypt_string.decrypt(new int[]{61814 ,32429 ,40979 ,48973 ,26883 }));
        showAdByScene(decrypt_string.decrypt(new int[]{45170 ,53 ,19 ,31 ,23 ,63 ,19 ,27 ,28 ,34 ,19 ,21 ,23 }));
    }

    public static void OnHomeState() {
        log(decrypt_string.decrypt(new int[]{14348 ,47064 ,28370 ,30263 ,41081 }));
        showAdByScene(decrypt_string.decrypt(new int[]{7846 ,233 ,200 ,229 ,202 ,207 ,197 ,205 ,228 ,199 ,197 ,205 ,238 ,201 ,203 ,195 ,228 ,210 ,200 }));
    }

    public static void OnFailed() {
        log(decrypt_string.decrypt(new int[]{7840 ,28824 ,31919 ,18321 ,37765 }));
        showAdByScene(decrypt_string.decrypt(new int[]{22039 ,80 ,118 ,122 ,114 ,81 ,118 ,126 ,123 }));
    }

    public static void OnLevelCompleted() {
        log(decrypt_string.decrypt(new int[]{24117 ,12301 ,15418 ,57065 ,3100 }));
        showAdByScene(decrypt_string.decrypt(new int[]{29746 ,117 ,83 ,95 ,87 ,100 ,91 ,81 ,70 ,93 ,64 ,75 }));
    }

    public static void OnRestart() {
        log(decrypt_string.decrypt(new int[]{4139 ,32275 ,29220 ,18714 ,40206 ,17445 ,24722 ,16848 ,33254 ,30107 ,20267 ,18912 }));
        showAdByScene(decrypt_string.decrypt(new int[]{63602 ,61 ,28 ,49 ,30 ,27 ,17 ,25 ,32 ,23 ,1 ,6 ,19 ,0 ,6 ,48 ,6 ,28 }));
    }

    public static void ShopScreen_Show() {
        log(decrypt_string.decrypt(new int[]{62770 ,37644 ,35848 ,41076 ,43941 ,32894 ,25168 }));
        showAdByScene(decrypt_string.decrypt(new int[]{61868 ,255 ,196 ,195 ,219 ,255 ,196 ,195 ,220 ,249 ,229 }));
    }

    /**
     * Every scene method above goes through here; AdManager posts the work to the main thread.
     */
    static void showAdByScene (String scene) {
        AdManager.getInstance().showAdByScene(scene);
    }

    public static boolean isBlackListUser() {
        return YDUniAdSDK.getInstance().isBlackListUser();
    }

    public static void fromApplicationAttachBaseContext(Context context) {
    }

    public static void fromApplicationOnCreate(Application application) {
        mContext = application;
    }

    /**
     * Stores the activity for showToast, then queries the blacklist state through toShield; that
     * result is discarded.
     */
    public static void fromActivityOnCreate(Activity unityPlayerActivity) {
        mActivity = unityPlayerActivity;
        toShield();
    }

    public static void toShield() {
        isBlackListUser();
    }

    /**
     * Posts to the UI thread, so it can be called from any thread. It does nothing while no
     * activity is stored, swallows exceptions, and always returns the same fixed string.
     */
    static String showToast(String msg) {
        try {
            if (mActivity != null) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception exp) {
        }
        return decrypt_string.decrypt(new int[]{24560});
    }



    static void delayShowAdByScene(String scene, long delayTime) {
        AdManager.getInstance().delayShowAdByScene(scene, delayTime);
    }

    /**
     * The body is empty, so the log calls above produce no output.
     */
    public static void log(String msg) {
    }
}
