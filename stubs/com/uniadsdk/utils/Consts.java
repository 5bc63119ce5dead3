package com.uniadsdk.utils;

/**
 * Stand-in for the ad SDK's constants.
 */
public class Consts {
    public static final String KEY_IS_OK = "KEY_IS_OK";
}
