/*
 * Wraps Google Sign-In for the SDK. The singleton builds a sign-in client with the default options
 * plus email on the SDK's current activity. signInByGooglePage starts the sign-in screen for a
 * result under the SDK's Google login request code, and getCurrentAccount reads the last signed-in
 * account. Because the constructor calls init, the activity must already be set when me is first
 * called.
 */
package com.norvimex.sdk.service.third.manager;

import android.content.Intent;

import com.norvimex.sdk.EgmSDK;
import com.norvimex.sdk.constant.EgmSDKConstant;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * Google登录管理器
 */
public class GoogleAuthManager {

    private GoogleSignInClient _googleSignInClient;

    /**
     * Runs init at creation, so the client is bound to whichever activity EgmSDK holds at that
     * moment; calling init later rebinds it.
     */
    private GoogleAuthManager(){
        init();
    }

    public static GoogleAuthManager me(){
        return GoogleAuthManagerSingleton.INSTANCE.instance;
    }

    public void init(){
        //初始化Google登录客户端
        GoogleSignInOptions gso = this.getGoogleSignInOptions();
        this._googleSignInClient = GoogleSignIn.getClient(EgmSDK.me().getActivity(), gso);
    }

    private GoogleSignInOptions getGoogleSignInOptions(){
        return new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
    }

    //REGION-----------登录处理-----------------------
    public void signInByGooglePage(){
        Intent signInIntent = this._googleSignInClient.getSignInIntent();
        // The sign-in result returns to the activity's onActivityResult under this request code;
        // this class does not read it.
        EgmSDK.me().getActivity().startActivityForResult(signInIntent, EgmSDKConstant.JumpCode.GOOGLE_LOGIN_SUCCESS_TAG);
    }

    public GoogleSignInAccount getCurrentAccount(){
        // Returns null when no Google account has signed in for the app on this device.
        return GoogleSignIn.getLastSignedInAccount(EgmSDK.me().getActivity());
    }
    //ENDREGION-----------登录处理-----------------------

    /**
     * 多线程环境下的线程安全问题
     */
    private enum GoogleAuthManagerSingleton{
        INSTANCE;
        private GoogleAuthManager instance = new GoogleAuthManager();
    }
}
