package com.ydtx.rhsdk;

import com.ydtx.rhsdk.verify.URealNameInfo;
import com.ydtx.rhsdk.verify.UToken;

/**
 * Stand-in for the sign-in SDK's listener: the callbacks that MainActivity writes.
 */
public interface IYDActivitySDKListener {
    void onLoginResult(String s);

    void onRealNameResult(URealNameInfo realNameInfo);

    void onAuthResult(UToken token);

    void onSwitchAccount(String s);

    void onSwitchAccount();

    void onLogout();

    void onSureQuitResult();

    void onCancelQuitResult();

    void onResult(int code, String msg);
}
