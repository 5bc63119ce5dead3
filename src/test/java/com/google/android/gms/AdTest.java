/*
 * Robolectric tests of the path from the game to the ad SDK. Docking calls and
 * AdManager.showAdByScene are expected to reach YDUniAdSDK on the main thread, and each answer,
 * chosen per test with setAdResult, is expected to end in a JavaUnity message, a toast or a
 * SafeCount3Dialog. Every test starts with MainActivity launched. Timing runs on the paused main
 * looper: idle runs what is due now, and idleFor moves the clock forward. Scene names are
 * decrypt_string results.
 */
package com.google.android.gms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.common.decrypt_string;
import com.dornelia.common.AppTestBase;
import com.dornelia.common.MainActivity;
import com.dornelia.common.R;
import com.uniadsdk.plugin.YDUniAdSDK;
import com.unigame.android.JavaUnity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdTest extends AppTestBase {
    /**
     * The exact lines UnityPlayer logs for the two JavaUnity calls; the trailing space is the
     * empty message.
     */
    private static final String SUCCESS = "UnitySendMessage JavaUnity RewardCallBackSeccess ";
    private static final String FAIL = "UnitySendMessage JavaUnity RewardCallBackFail ";

    private final ShadowLooper main = shadowOf(Looper.getMainLooper());
    private MainActivity activity;

    @Before
    public void launchMainScreen() throws Exception {
        activity = launch(null).get();
    }

    private static SafeCount3Dialog latestDialog() {
        return (SafeCount3Dialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void gameScenesReachTheAdSdkOnTheMainThread() {
        // Twelve game calls, each expected to post a showAdByScene for its own scene; gathering
        // them into a set checks that the scenes are distinct.
        Docking.SettingsScreen_Show();
        Docking.ShowBuildingScreen();
        Docking.ThemeScreen_Show();
        Docking.SongScreen_Show();
        Docking.OnPauseClick();
        Docking.IntoMain();
        Docking.OnHomeState();
        Docking.OnFailed();
        Docking.OnLevelCompleted();
        Docking.OnRestart();
        Docking.ShopScreen_Show();
        Docking.ShowRewardVideo();
        // Nothing reaches the ad SDK until the looper is idled, so the log size is taken first to
        // separate out these calls.
        int before = logs("YDUniAdSDK").size();
        main.idle();
        List<String> calls = logs("YDUniAdSDK");
        HashSet<String> scenes = new HashSet<>();
        for (String call : calls.subList(before, calls.size())) {
            if (call.startsWith("showAdByScene ")) {
                scenes.add(call);
            }
        }
        assertEquals(12, scenes.size());
        assertTrue(scenes.contains("showAdByScene " + decrypt_string.decrypt(new int[]{49784 ,59 ,52 ,57 ,49 ,53 ,39 ,42 ,61 ,47 ,57 ,42 ,60 })));
        // Every ad fails by default, yet these scenes are expected to give no toast, no dialog and
        // no message to the game even a second later.
        main.idleFor(Duration.ofSeconds(1));
        assertEquals(0, ShadowToast.shownToastCount());
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(logs("UnityPlayer").isEmpty());
    }

    @Test
    public void aRewardBeforeCloseSucceedsAndACloseWithoutOneFails() {
        // The same scene is shown twice, first rewarded and then closed without a reward.
        String closedScene = decrypt_string.decrypt(new int[]{54631,36,43,38,46,42,56,53,34,48,38,53,35});
        YDUniAdSDK.getInstance().setAdResult(YDUniAdSDK.RESULT_REWARDED);
        // After idling, YDUniAdSDK answers with onShow, onReward and onClosed; a reward before the
        // close gives one success and no dialog.
        AdManager.getInstance().showAdByScene(closedScene);
        main.idle();
        assertEquals(Arrays.asList(SUCCESS), logs("UnityPlayer"));
        assertNull(ShadowDialog.getLatestDialog());

        // Shown and closed without a reward: a failure is sent and a dialog opens.
        YDUniAdSDK.getInstance().setAdResult(YDUniAdSDK.RESULT_CLOSED);
        AdManager.getInstance().showAdByScene(closedScene);
        main.idle();
        assertEquals(Arrays.asList(SUCCESS, FAIL), logs("UnityPlayer"));
        assertTrue(latestDialog().isShowing());
    }

    @Test
    public void repeatedFailuresGiveOneFailure800msAfterTheLast() {
        // Two failures 500 ms apart are expected to merge into one report due 800 ms after the
        // second. Nothing is sent at 799 ms, and at 800 ms one toast, one failure message and a
        // dialog follow.
        String failedScene = decrypt_string.decrypt(new int[]{18351 ,236 ,227 ,238 ,230 ,226 ,240 ,253 ,234 ,248 ,238 ,253 ,235 });
        AdManager.getInstance().showAdByScene(failedScene);
        main.idleFor(Duration.ofMillis(500));
        AdManager.getInstance().showAdByScene(failedScene);
        main.idleFor(Duration.ofMillis(799));
        assertTrue(logs("UnityPlayer").isEmpty());
        main.idleFor(Duration.ofMillis(1));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(Arrays.asList(FAIL), logs("UnityPlayer"));
        assertTrue(latestDialog().isShowing());
    }

    @Test
    public void aShowCancelsAQueuedFailure() {
        // Queues a failure for this scene, then shows another scene, which is expected to cancel
        // it within its 800 ms. That scene closing without a reward sends nothing either, so a
        // second later there is no toast, message or dialog.
        AdManager.getInstance().showAdByScene(decrypt_string.decrypt(new int[]{18351 ,236 ,227 ,238 ,230 ,226 ,240 ,253 ,234 ,248 ,238 ,253 ,235 }));
        main.idle();
        YDUniAdSDK.getInstance().setAdResult(YDUniAdSDK.RESULT_CLOSED);
        AdManager.getInstance().showAdByScene(decrypt_string.decrypt(new int[]{45919,28,19,30,22,18,0,13,26,8,30,13,27}));
        main.idleFor(Duration.ofSeconds(1));
        assertEquals(0, ShadowToast.shownToastCount());
        assertTrue(logs("UnityPlayer").isEmpty());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aBlacklistedUserSeesADialogAndTheAdIsStillAskedFor() {
        // The blacklist flag is read through Docking, and IntoMain alone is expected to open no
        // dialog.
        YDUniAdSDK.getInstance().setBlackListUser(true);
        assertTrue(Docking.isBlackListUser());
        Docking.IntoMain();
        main.idle();
        assertNull(ShadowDialog.getLatestDialog());

        String scene = decrypt_string.decrypt(new int[]{47501,206,193,204,196,192,210,223,200,218,204,223,201});
        // For this scene a blacklisted user gets a dialog that Back and outside touches can't
        // cancel, and the ad is still requested.
        AdManager.getInstance().showAdByScene(scene);
        main.idle();
        assertTrue(latestDialog().isShowing());
        assertFalse(shadowOf(latestDialog()).isCancelable());
        assertTrue(logs("YDUniAdSDK").contains("showAdByScene " + scene));
    }

    @Test
    public void theRewardRequestSceneShowsAToast() {
        AdManager.getInstance().showAdByScene(decrypt_string.decrypt(new int[]{33454,237,226,239,231,227,241,252,235,249,239,252,234}));
        // The toast is checked with no looper idling, so showAdByScene itself shows it, before any
        // ad answer.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void aDelayedAdKeepsItsSceneAndDelay() {
        Docking.delayShowAdByScene("scene", 1500);
        // The scene and the delay are expected to reach YDUniAdSDK unchanged, as its log line
        // shows.
        assertTrue(logs("YDUniAdSDK").contains("delayShowAdByScene scene 1500"));
    }

    @Test
    public void rewardResultsReachTheGame() {
        JavaUnity.RewardCallBackSeccess();
        JavaUnity.RewardCallBackFail();
        assertEquals(Arrays.asList(SUCCESS, FAIL), logs("UnityPlayer"));
    }

    @Test
    public void theDialogButtonCountsDownThenCloses() {
        // Built with cancelable false, so Back is expected to do nothing. Each second of
        // main-looper time moves the label from 3 to 2 to 1 while the button stays disabled.
        SafeCount3Dialog dialog = new SafeCount3Dialog(activity, "message", false);
        dialog.show();
        Button button = dialog.findViewById(R.id.button);
        for (String count : new String[]{"3", "2", "1"}) {
            assertEquals(count, button.getText().toString());
            assertFalse(button.isEnabled());
            main.idleFor(Duration.ofSeconds(1));
        }
        // After the third second the final label shows; only then does a click dismiss the dialog.
        assertEquals(activity.getString(R.string.safe_count3_button), button.getText().toString());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertTrue(button.performClick());
        assertFalse(dialog.isShowing());

        // The one-argument constructor takes the default message and is cancelable, so Back closes
        // it.
        SafeCount3Dialog cancelable = new SafeCount3Dialog(activity);
        cancelable.show();
        assertEquals(activity.getString(R.string.safe_count3_message),
                ((TextView) cancelable.findViewById(R.id.message)).getText().toString());
        cancelable.onBackPressed();
        assertFalse(cancelable.isShowing());
    }
}
