/*
 * Handles the server's reply to a logout. A false or missing flag is reported through the
 * login-fail callback with the SDK-server error code. Otherwise the stored account is cleared, the
 * SDK is marked logged out, and the game is told.
 */
package com.norvimex.sdk.plugins.callback;

import com.norvimex.sdk.EgmSDK;
import com.norvimex.sdk.constant.ResponseCode;
import com.norvimex.sdk.db.DBManager;
import com.norvimex.sdk.handle.UserHandle;

import org.json.JSONObject;

public class LogoutCallBack extends AbstractCallBack {

    @Override
    public void doBusiness(JSONObject resultJson) {
        //判断注销是否失败
        if (!resultJson.optBoolean("flag")) {
            UserHandle.onLoginFail(ResponseCode.User.CONNECTION_SDK_SERVER_ERROR_VALUE);
            return;
        }

        //注销成功，清除本地记录的账号和登录状态
        DBManager.me().clearTable();
        EgmSDK.me().setLoggedOut();
        UserHandle.onLogoutResult();
    }
}
