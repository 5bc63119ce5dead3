package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine's player: a message sent to the game is written to the log.
 */
public class UnityPlayer {
    /**
     * Only logs; Unity calls the named method on the named GameObject.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("UnityPlayer", "UnitySendMessage " + gameObject + " " + method + " " + message);
    }
}
