package com.uniadsdk.bx;

/**
 * Stand-in for the ad SDK's native ad: a plain class.
 */
public class NativeAdData {
}
