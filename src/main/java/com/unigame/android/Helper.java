/*
 * Holds the Application in a static field, set by init, for other code to read.
 */
package com.unigame.android;

import android.app.Application;

/**
 * Keeps the application for the game's bridge.
 */
public class Helper {
    public static Application application;

    public static void init(Application app) {
        application = app;
    }
}
