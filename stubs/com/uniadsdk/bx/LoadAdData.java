package com.uniadsdk.bx;

/**
 * Stand-in for the ad SDK's load result: a plain class.
 */
public class LoadAdData {
}
