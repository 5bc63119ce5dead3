/*
 * Reports a reward's success or failure to the game by UnitySendMessage, naming the JavaUnity
 * object and a method of the same name, with an empty message.
 */
package com.unigame.android;

import com.unity3d.player.UnityPlayer;

/**
 * Sends reward results to the game.
 */
public class JavaUnity {
    private static final String GAME_OBJECT = "JavaUnity";

    public static void RewardCallBackSeccess() {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "RewardCallBackSeccess", "");
    }

    public static void RewardCallBackFail() {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "RewardCallBackFail", "");
    }
}
