package com.ydtx.rhsdk.verify;

/**
 * Stand-in for the sign-in SDK's token: a plain class.
 */
public class UToken {
}
