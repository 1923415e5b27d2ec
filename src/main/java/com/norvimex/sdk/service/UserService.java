/*
 * Drives quick login for Google and Facebook. An existing Google account or an unexpired Facebook
 * token yields a LoginQueryVo that goes straight to UserPluginManager.login; otherwise the
 * platform's own sign-in page is opened. doAutoLogin reads the locally stored last login from
 * DBManager and dispatches to the matching platform method. It shows the login chooser when
 * nothing is stored or the platform is unknown. Logout delegates to the user plugin manager.
 */
package com.norvimex.sdk.service;

import android.util.Log;

import com.norvimex.sdk.EgmSDK;
import com.norvimex.sdk.constant.EgmSDKConstant;
import com.norvimex.sdk.db.DBManager;
import com.norvimex.sdk.plugins.manager.UserPluginManager;
import com.norvimex.sdk.plugins.vo.LoginQueryVo;
import com.norvimex.sdk.service.third.manager.FaceBookAuthManager;
import com.norvimex.sdk.service.third.manager.GoogleAuthManager;
import com.norvimex.sdk.util.CommUtil;
import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.net.SocketException;
import java.util.Map;

/**
 * @ Description：快捷登录实现
 */
public class UserService {

    private static final String TAG = UserService.class.getSimpleName();

    private static enum UserServiceSingleton {
        INSTANCE;
        private final UserService instance = new UserService();
    }

    private UserService(){}

    public static UserService me() {
        return UserServiceSingleton.INSTANCE.instance;
    }

    /**
     * 已有谷歌登录账号时直接登录（优先使用本地保存的账号），否则打开谷歌登录页面
     */
    public void doGoogleLogin() throws SocketException {
        // A non-null result lets login skip the Google sign-in page entirely.
        GoogleSignInAccount googleSignInAccount = GoogleAuthManager.me().getCurrentAccount();
        if (googleSignInAccount != null) {
            // 直接登录
            LoginQueryVo loginQueryVo = new LoginQueryVo();
            loginQueryVo.setPlatformType(EgmSDKConstant.QuickLoginPlatforms.Google_VALUE);
            loginQueryVo.setLoginType(1);
            loginQueryVo.setOpenID(googleSignInAccount.getId());
            loginQueryVo.setAccessToken(googleSignInAccount.getIdToken());
            // When a local record exists, its Username and OpenID replace the values from the
            // Google account, so the stored OpenID wins even if it differs. A missing key becomes
            // whatever null2String yields.
            Map<String, String> lastLoginMap = DBManager.me().findFirst();
            if (!lastLoginMap.isEmpty()) {
                String username = CommUtil.null2String(lastLoginMap.get("Username"));
                String openID = CommUtil.null2String(lastLoginMap.get("OpenID"));
                loginQueryVo.setUsername(username);
                loginQueryVo.setOpenID(openID);
            }
            UserPluginManager.me().login(loginQueryVo);
        }else {
            //跳出登录界面
            GoogleAuthManager.me().signInByGooglePage();
        }
    }

    public void doFaceBookLogin() throws SocketException {
        AccessToken facebookToken = AccessToken.getCurrentAccessToken();
        // A token that exists but has expired counts as logged out and sends the user to the
        // Facebook sign-in flow.
        boolean isFacebookLoggedIn = facebookToken != null && !facebookToken.isExpired();
        if (isFacebookLoggedIn) {
            LoginQueryVo loginQueryVo = new LoginQueryVo();
            loginQueryVo.setPlatformType(EgmSDKConstant.QuickLoginPlatforms.FaceBook_VALUE);
            loginQueryVo.setLoginType(1);
            loginQueryVo.setOpenID(facebookToken.getUserId());
            loginQueryVo.setAccessToken(facebookToken.getToken());
            // Same stored-record override as the Google path: the Facebook user id set above is
            // replaced by the stored OpenID.
            Map<String, String> lastLoginMap = DBManager.me().findFirst();
            if (!lastLoginMap.isEmpty()) {
                String username = CommUtil.null2String(lastLoginMap.get("Username"));
                String openID = CommUtil.null2String(lastLoginMap.get("OpenID"));
                loginQueryVo.setUsername(username);
                loginQueryVo.setOpenID(openID);
            }
            UserPluginManager.me().login(loginQueryVo);
        }else {
            //跳出登录界面
            FaceBookAuthManager.me().signInByFaceBook();
        }
    }

    /**
     * Static, unlike the login methods; it forwards to the user plugin manager, which runs its own
     * init and plugin checks.
     */
    public static void doLogout() {
        UserPluginManager.me().logout();
    }

    public void doAutoLogin() throws SocketException {
        Map<String, String> lastLoginMap = DBManager.me().findFirst();
        Log.i(TAG, String.format("执行[自动登录]，本地存在账号：%s", !lastLoginMap.isEmpty()));
        if (lastLoginMap.isEmpty()) {
            //没有数据,显示登录页面
            EgmSDK.me().showLoginChoose();
            return;
        }
        // PlatformType is stored as text and converted. For example, a stored Google_VALUE routes
        // to doGoogleLogin, which reads the same record again through findFirst.
        int platformType = CommUtil.null2Int(lastLoginMap.get("PlatformType"));
        Log.i(TAG, String.format("登录的平台编号为：%s，名称为：%s", platformType, EgmSDKConstant.QuickLoginPlatforms.DataMap.get(platformType)));
        switch (platformType) {
            case EgmSDKConstant.QuickLoginPlatforms.Google_VALUE: {
                doGoogleLogin();
                break;
            }
            case EgmSDKConstant.QuickLoginPlatforms.FaceBook_VALUE: {
                doFaceBookLogin();
                break;
            }
            default: {
                //未知平台,显示登录页面
                EgmSDK.me().showLoginChoose();
            }
        }
    }
}
