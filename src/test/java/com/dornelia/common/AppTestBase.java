/*
 * Before each test, resets the MediaPlayer shadow, YDUniAdSDK's ad result and blacklist flag, and
 * MainActivity's static music state. launch starts MainActivity from the manifest's launcher
 * intent and blocks until start-up, which runs partly off the main thread, logs a new
 * showFloatingView. logs and player read what the code under test leaves behind, in ShadowLog and
 * in MainActivity's static player field.
 */
package com.dornelia.common;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;

import com.uniadsdk.plugin.YDUniAdSDK;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Starts the app as Android does and reads what the stand-ins log. */
public abstract class AppTestBase {
    @Before
    public void resetStandIns() {
        // Every data source is taken as known, 1000 ms long and prepared with no delay, so any
        // asset the app sets can play.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        YDUniAdSDK.getInstance().setAdResult(YDUniAdSDK.RESULT_FAILED);
        YDUniAdSDK.getInstance().setBlackListUser(false);
        // MainActivity keeps its music in statics that outlive a test, so the flag is cleared and
        // any player left from the last test is stopped.
        MainActivity.bgMusicOn = false;
        MainActivity.stopMusic(null);
    }

    protected static Intent launcherIntent() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Launches the launcher activity and waits until its polling thread has finished start-up. */
    protected static ActivityController<MainActivity> launch(Bundle savedState) throws InterruptedException {
        // The log keeps earlier launches from the same test, so this count is taken first and only
        // a new showFloatingView marks this launch's start-up.
        int shown = Collections.frequency(logs("YDUniAdSDK"), "showFloatingView");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcherIntent());
        if (savedState == null) {
            controller.setup();
        } else {
            controller.setup(savedState);
        }
        // Polls for up to 15 s, idling the main looper every 20 ms so posts from the start-up
        // thread can run; the assertion fails the test if start-up never reaches showFloatingView.
        long deadline = System.currentTimeMillis() + 15000;
        while (Collections.frequency(logs("YDUniAdSDK"), "showFloatingView") == shown) {
            assertTrue("start-up did not finish", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return controller;
    }

    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    protected static MediaPlayer player() throws ReflectiveOperationException {
        // Reads MainActivity's private static player by reflection; null means no player is held.
        Field field = MainActivity.class.getDeclaredField("player");
        field.setAccessible(true);
        return (MediaPlayer) field.get(null);
    }
}
