package com.ydtx.rhsdk.verify;

/**
 * Stand-in for the sign-in SDK's real-name result: a plain class.
 */
public class URealNameInfo {
}
