/*
 * Walks through the app rather than checking it. It prints what the app logged while starting,
 * streams every later log line to standard output, launches MainActivity, makes the game calls
 * that Docking and MainActivity offer, and presses Back. It asserts only what launch asserts, so
 * it fails only if start-up doesn't finish within launch's wait.
 */
package com.google.android.gms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.KeyEvent;

import com.dornelia.common.AppTestBase;
import com.dornelia.common.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The start: launches the app from its manifest as Android does, then plays the game's part once,
 * printing the app's log. Run alone with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends AppTestBase {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("> " + app.getClass().getName() + " started; its native library loaded");
        // ShadowLog keeps lines logged before the stream is set, including those from the
        // Application's start-up, so they are printed here first.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        // From here on, ShadowLog also writes each line to System.out as it is logged.
        ShadowLog.stream = System.out;
        System.out.println("> launching " + launcherIntent().getComponent().getClassName());
        MainActivity activity = launch(null).get();

        System.out.println("> the game: Docking.IntoMain, OnLevelCompleted, ShowRewardVideo, delayShowAdByScene");
        Docking.IntoMain();
        Docking.OnLevelCompleted();
        Docking.ShowRewardVideo();
        Docking.delayShowAdByScene("start", 500);
        // One second of main-looper time runs the posted ad calls, including the one delayed by
        // 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        System.out.println("> the game: MainActivity.startMusic, stopMusic");
        MainActivity.startMusic(activity);
        MainActivity.stopMusic(activity);

        System.out.println("> Back");
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back only posts the exit; idling the main looper runs it, so its log line appears.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
