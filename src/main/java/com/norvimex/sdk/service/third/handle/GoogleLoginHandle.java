/*
 * Turns the result Intent of the Google sign-in page into a login request. It extracts the
 * signed-in account, builds a LoginQueryVo from its id and ID token, adds platform, login type and
 * stored username, and passes it to UserPluginManager.login. A sign-in failure escapes to the
 * caller as ApiException. A null account, or a SocketException during login, is reported through
 * UserHandle.onLoginFail.
 */
package com.norvimex.sdk.service.third.handle;

import android.content.Intent;
import android.util.Log;

import com.norvimex.sdk.constant.EgmSDKConstant;
import com.norvimex.sdk.constant.ResponseCode;
import com.norvimex.sdk.db.DBManager;
import com.norvimex.sdk.handle.UserHandle;
import com.norvimex.sdk.plugins.manager.UserPluginManager;
import com.norvimex.sdk.plugins.vo.LoginQueryVo;
import com.norvimex.sdk.util.CommUtil;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.net.SocketException;
import java.util.Map;

public class GoogleLoginHandle {

    public static final String TAG = GoogleLoginHandle.class.getSimpleName();

    private enum GoogleLoginHandleSingleton {
        INSTANCE;
        private GoogleLoginHandle instance = new GoogleLoginHandle();
    }

    private GoogleLoginHandle() {}

    public static GoogleLoginHandle me() {
        return GoogleLoginHandleSingleton.INSTANCE.instance;
    }

    public void doWork(Intent data) throws ApiException {
        // The Task returned from this call is always completed, no need to attach a listener.
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        // getResult throws ApiException when sign-in did not succeed; doWork does not catch it, so
        // the caller must.
        GoogleSignInAccount account = task.getResult(ApiException.class);
        if (account == null) {
            UserHandle.onLoginFail(ResponseCode.User.GET_GOOGLE_ACCOUNT_ERROR);
            return;
        }
        LoginQueryVo loginQueryVo = new LoginQueryVo();
        loginQueryVo.setOpenID(account.getId());
        loginQueryVo.setAccessToken(account.getIdToken());
        try {
            sendToServer(loginQueryVo);
        } catch (SocketException e) {
            // Any SocketException raised while sending is mapped to the network IP-address error
            // code rather than propagated.
            Log.e(TAG, "调起谷歌登录发送至SDK服务器时出错", e);
            UserHandle.onLoginFail(ResponseCode.Network.GET_IP_ADDRESS_ERROR_VALUE);
        }
    }

    private void sendToServer(LoginQueryVo loginQueryVo) throws SocketException {
        loginQueryVo.setPlatformType(EgmSDKConstant.QuickLoginPlatforms.Google_VALUE);
        loginQueryVo.setLoginType(1);
        // Only Username is taken from the stored record; the OpenID from the fresh Google account
        // is kept, unlike in UserService.doGoogleLogin.
        Map<String, String> lastLoginMap = DBManager.me().findFirst();
        if (!lastLoginMap.isEmpty()) {
            String username = CommUtil.null2String(lastLoginMap.get("Username"));
            loginQueryVo.setUsername(username);
        }
        UserPluginManager.me().login(loginQueryVo);
    }
}
