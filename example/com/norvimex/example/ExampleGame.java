/*
 * Hooks a host Activity into the EgmSDK singleton. onCreate registers the Activity as both the SDK
 * listener and the user listener, then starts the SDK. onActivityResult passes every result on to
 * the SDK. Each callback only prints a line to standard output.
 */
package com.norvimex.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norvimex.sdk.EgmSDK;
import com.norvimex.sdk.listener.ISDKListener;
import com.norvimex.sdk.listener.IUserListener;
import com.norvimex.sdk.vo.login.LoginResultVo;

/**
 * The host's part of a game: it sets the SDK's listeners, starts the SDK in dev mode, forwards its
 * onActivityResult to the SDK and prints each callback it receives.
 */
public class ExampleGame extends Activity implements ISDKListener, IUserListener {
    /**
     * These values go into init, and RunExample reads PUBLIC_KEY and PRIVATE_KEY to start its
     * local server with the same pair, so the two must stay in step.
     */
    public static final String PUBLIC_KEY = "example-public-key";
    public static final String PRIVATE_KEY = "example-private-key";
    public static final int GAME_ID = 1;
    public static final String GOOGLE_PUBLIC_KEY = "example-google-key";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both listeners are set before init so that the callbacks init triggers reach this
        // Activity.
        EgmSDK.me().setSDKListener(this);
        EgmSDK.me().setUserListener(this);
        EgmSDK.me().init(this, PUBLIC_KEY, PRIVATE_KEY, GAME_ID, GOOGLE_PUBLIC_KEY, false, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forward the SDK never sees the answer from the sign-in page it opened, so a
        // Facebook or Google login would never finish.
        EgmSDK.me().onActivityResult(requestCode, resultCode, data);
    }

    public void onSDKInitSuccess() {
        System.out.println("game: onSDKInitSuccess");
    }

    public void onSDKInitFail(int code, String errorMsg) {
        System.out.println("game: onSDKInitFail " + code + " " + errorMsg);
    }

    public void onLoginSuccess(LoginResultVo vo) {
        System.out.println("game: onLoginSuccess userId=" + vo.getUserId() + " username=" + vo.getUsername());
    }

    public void onLoginFail(int code, String errorMsg) {
        System.out.println("game: onLoginFail " + code + " " + errorMsg);
    }

    public void onUserCancel() {
        System.out.println("game: onUserCancel");
    }

    public void onLogoutResult() {
        System.out.println("game: onLogoutResult");
    }
}
