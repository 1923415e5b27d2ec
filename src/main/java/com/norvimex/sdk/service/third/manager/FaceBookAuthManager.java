/*
 * Drives Facebook login for the SDK. init creates a callback manager and registers a login
 * callback on the Facebook LoginManager. signInByFaceBook then opens the login screen on the SDK's
 * current activity, and the host's activity results must be passed to onActivityResult so the
 * callback manager can deliver the outcome. On success, the Facebook user ID and access token go
 * to FaceBookLoginHandle for the SDK server login; cancel and error are reported through
 * UserHandle. init must run before results arrive, or onActivityResult drops them with a log line.
 */
package com.norvimex.sdk.service.third.manager;

import android.content.Intent;
import android.util.Log;

import com.norvimex.sdk.EgmSDK;
import com.norvimex.sdk.constant.ResponseCode;
import com.norvimex.sdk.handle.UserHandle;
import com.norvimex.sdk.plugins.vo.LoginQueryVo;
import com.norvimex.sdk.service.third.handle.FaceBookLoginHandle;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.net.SocketException;
import java.util.Arrays;

public class FaceBookAuthManager {

    private static final String TAG = FaceBookAuthManager.class.getSimpleName();

    /**
     * Set only by init and read by onActivityResult, which routes activity results to the callback
     * registered in init.
     */
    private CallbackManager _callBackManager;

    private FaceBookAuthManager(){


    }

    /**
     * Returns the single instance held by the enum holder, which the JVM creates once, when the
     * enum is first loaded.
     */
    public static FaceBookAuthManager me(){
        return FaceBookAuthManager.FaceBookAuthManagerSingleton.INSTANCE.instance;
    }

    /**
     * Calling init again creates a new callback manager and registers a new callback, replacing
     * the manager that onActivityResult forwards to.
     */
    public void init(){
        _callBackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(_callBackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken accessToken = loginResult.getAccessToken();
                // The Facebook user ID is sent as the open ID, paired with the token string of the
                // same access token.
                String openId = accessToken.getUserId();
                //和SDK服务器交互，走SDK流程，走登录流程
                LoginQueryVo loginQueryVo = new LoginQueryVo();
                loginQueryVo.setOpenID(openId);
                loginQueryVo.setAccessToken(accessToken.getToken());
                try {
                    FaceBookLoginHandle.me().doWork(loginQueryVo);
                } catch (SocketException e) {
                    // A socket error here is only logged; no failure callback reaches UserHandle.
                    Log.e(TAG,"FaceBook登录调起与SDK服务器交互时出错",e);
                }
            }

            @Override
            public void onCancel() {
                UserHandle.onUserCancel();
            }

            @Override
            public void onError(FacebookException error) {
                Log.e(TAG, String.format("用户登录[FaceBook]出错：%s",error.getMessage()));
                UserHandle.onLoginFail(ResponseCode.User.LOGIN_FACEBOOK_ERROR_VALUE);
            }
        });
    }

    public void signInByFaceBook() {
        // Requests read permission for the public profile and email; the result arrives later
        // through onActivityResult, not from this call.
        LoginManager.getInstance().logInWithReadPermissions(EgmSDK.me().getActivity(), Arrays.asList("public_profile", "email"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (_callBackManager == null){
            Log.e(TAG,"onActivityResult方法，_callBackManager为空！");
            return;
        }
        _callBackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 多线程环境下的线程安全问题
     */
    private enum FaceBookAuthManagerSingleton{
        INSTANCE;
        private final FaceBookAuthManager instance = new FaceBookAuthManager();
    }
}
