/*
 * Robolectric tests that launch MainActivity through AppTestBase and check, from the lines YDSDK,
 * YDUniAdSDK, AdUtils and YDUser log, what the app does: hand-off of the Application at start-up,
 * which SDK calls each lifecycle step makes, re-initialisation after recreation, background music
 * in a MediaPlayer, Back handling, touch forwarding and login reports. Every test relies on the
 * resets AppTestBase makes before it and on launch waiting for showFloatingView, the last start-up
 * call, before anything is checked.
 */
package com.dornelia.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.common.decrypt_string;
import com.uniadsdk.plugin.YDUniAdSDK;
import com.uniadsdk.utils.Consts;
import com.unigame.android.Helper;
import com.ydtx.rhsdk.IYDActivitySDKListener;
import com.ydtx.rhsdk.YDSDK;
import com.ydtx.rhsdk.utils.SimplePreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void appStartHandsTheApplicationOn() {
        // The manifest's application class must be BaseApp, and its start-up is expected to have
        // given that same instance to YDSDK and to Helper.
        assertTrue(app instanceof BaseApp);
        assertSame(app, YDSDK.getInstance().getApplication());
        assertSame(app, Helper.application);
    }

    @Test
    public void mainScreenStartsBothSdks() throws Exception {
        // The launcher entry must resolve to MainActivity, because every launch in these tests
        // uses that intent.
        assertEquals(MainActivity.class.getName(), launcherIntent().getComponent().getClassName());
        MainActivity activity = launch(null).get();
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        // The order is exact: the listener is set before any lifecycle call, and init comes only
        // after onResume.
        assertEquals(Arrays.asList("setSDKListener", "onCreate", "onStart", "onResume", "init"), logs("YDSDK"));
        // The blacklist check runs first and logs false under the default reset; the ad SDK gets
        // its context before the floating view is shown.
        assertEquals(Arrays.asList("isBlackListUser false", "onCreate", "onStart", "onResume", "setContext",
                "showFloatingView"), logs("YDUniAdSDK"));
        assertSame(activity, YDUniAdSDK.getInstance().getContext());
        // A plain first start sends no report.
        assertTrue(logs("AdUtils").isEmpty());
    }

    @Test
    public void recreatedScreenReInitsAndReportsOnlyWhenItsFlagTimesOut() throws Exception {
        // A non-null saved state counts as a recreation: KEY_IS_OK is expected at -1 and reInit is
        // expected to be called, still with no report sent.
        launch(new Bundle());
        assertEquals(-1, SimplePreference.getInt(Consts.KEY_IS_OK, 0, app));
        assertTrue(logs("YDUniAdSDK").contains("reInit"));
        assertTrue(logs("AdUtils").isEmpty());

        // With this preference at -1 before the next launch, start-up is expected to wait. Because
        // launch returns only after showFloatingView, at least 7.5 s pass, and exactly one
        // request_ad_config report is sent.
        SimplePreference.putInt(decrypt_string.decrypt(new int[]{42733,152,131,132,140,137,178,132,158,178,130,134}), -1, app);
        long started = System.currentTimeMillis();
        launch(new Bundle());
        assertTrue(System.currentTimeMillis() - started >= 7500);
        List<String> reports = logs("AdUtils");
        assertEquals(1, reports.size());
        assertTrue(reports.get(0).startsWith("doTDCommonReport request_ad_config "));
    }

    @Test
    public void lifecycleReachesBothSdks() throws Exception {
        ActivityController<MainActivity> controller = launch(null);
        MainActivity activity = controller.get();
        // Delivers a new intent and two results, then runs a full pause, stop, restart, start,
        // resume, pause, stop, destroy cycle. containsAll checks only that each call was logged,
        // not their order or how many times.
        controller.newIntent(new Intent());
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        activity.onRequestPermissionsResult(2, new String[0], new int[0]);
        controller.pause().stop().restart().start().resume().pause().stop().destroy();
        assertTrue(logs("YDSDK").containsAll(Arrays.asList("onStart", "onResume", "onPause", "onStop", "onRestart",
                "onDestroy", "onNewIntent", "onActivityResult 1 -1", "onRequestPermissionResult 2")));
        assertTrue(logs("YDUniAdSDK").containsAll(Arrays.asList("onStart", "onResume", "onPause", "onStop", "onDestory")));
    }

    @Test
    public void musicOnPlaysOnEveryResumeAndLoopsAfterTheFirstPlay() throws Exception {
        // Turns music on in the app's own shared preferences before launch; the file suffix and
        // key are decrypt_string results.
        app.getSharedPreferences(app.getPackageName() + decrypt_string.decrypt(new int[]{53263,33,121,61,33,127,99,110,118,106,125,127,125,106,105,124}), Context.MODE_PRIVATE)
                .edit().putBoolean(decrypt_string.decrypt(new int[]{55447,245,240,250,226,228,254,244}), true).commit();
        ActivityController<MainActivity> controller = launch(null);
        // The player starts without looping and switches to looping only once the first play
        // completes.
        assertEquals(State.STARTED, shadowOf(player()).getState());
        assertFalse(player().isLooping());
        shadowOf(player()).invokeCompletionListener();
        assertTrue(player().isLooping());

        controller.pause();
        // Pausing must release the player and clear the static field.
        assertNull(player());
        // Close-guard errors are counted now, so that twenty resume and pause rounds can be shown
        // to leave no player unreleased.
        int unclosed = ShadowCloseGuard.getErrors().size();
        for (int i = 0; i < 20; i++) {
            controller.resume().pause();
        }
        assertEquals(unclosed, ShadowCloseGuard.getErrors().size());
        controller.resume();
        assertEquals(State.STARTED, shadowOf(player()).getState());
        controller.pause().stop();
        assertNull(player());

        // prepareMusic and stopMusic also work outside the lifecycle, and stopMusic clears the
        // player again.
        controller.get().prepareMusic();
        assertEquals(State.STARTED, shadowOf(player()).getState());
        MainActivity.stopMusic(app);
        assertNull(player());
        assertEquals(unclosed, ShadowCloseGuard.getErrors().size());
    }

    @Test
    public void musicOffPlaysNothingAndAMissingAssetIsOnlyPrinted() throws Exception {
        launch(null);
        // With bgMusicOn reset to false and no music preference set, launch creates no player.
        assertNull(player());

        // System.err is swapped for a buffer and always restored in finally, so a failed assertion
        // can't leave later tests printing into it.
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        try {
            // A context whose assets are the system's has no music asset. startMusic is expected
            // to print the FileNotFoundException rather than throw it.
            MainActivity.startMusic(new ContextWrapper(app) {
                @Override
                public AssetManager getAssets() {
                    return Resources.getSystem().getAssets();
                }
            });
        } finally {
            System.setErr(err);
        }
        assertTrue(printed.toString().startsWith("java.io.FileNotFoundException: 65158_231_231_168_235_246_181"));
    }

    @Test
    public void backExitsThroughTheMainThreadAndKeysAreReportedUnhandled() throws Exception {
        MainActivity activity = launch(null).get();
        // Back returns false and the exit is only posted: the YDUser log shows exit only after the
        // main looper is idled.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(logs("YDUser").contains("exit"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logs("YDUser").contains("exit"));

        // Other keys are also left unhandled, while the Back key-up is consumed without finishing
        // the activity.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void touchesReachTheAdSdk() throws Exception {
        MainActivity activity = launch(null).get();
        // Three touches are expected to log five calls in this order: XY for action 0, two plain
        // onScreenTouchEvent calls, then XY for action 2 and for action 1. Only the last five
        // entries are compared, so start-up lines before them don't matter.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
        }
        List<String> calls = logs("YDUniAdSDK");
        assertEquals(Arrays.asList("onScreenTouchEventXY 0", "onScreenTouchEvent", "onScreenTouchEvent",
                "onScreenTouchEventXY 2", "onScreenTouchEventXY 1"), calls.subList(calls.size() - 5, calls.size()));
    }

    @Test
    public void signInResultsReportTheLogin() throws Exception {
        launch(null);
        // Drives the listener that MainActivity registered at launch. Three results go in but only
        // two login reports come out: the first has the first key at 1, and the second has it at 0
        // together with the message of the code 5 result.
        IYDActivitySDKListener listener = YDSDK.getInstance().getSDKListener();
        listener.onResult(4, "ignored");
        listener.onResult(5, "failure");
        listener.onResult(3, "none");
        List<String> reports = logs("AdUtils");
        assertEquals(2, reports.size());
        assertTrue(reports.get(0).startsWith("doTDCommonReport login "));
        assertTrue(reports.get(0).contains("5207_37_50_36_34_59_35_20_56_51_50=1"));
        assertTrue(reports.get(1).contains("5207_37_50_36_34_59_35_20_56_51_50=0"));
        assertTrue(reports.get(1).contains("55106_48_39_49_55_46_54_15_49_37=failure"));
    }
}
