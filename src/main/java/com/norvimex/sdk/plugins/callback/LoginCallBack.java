/*
 * Completes a login from the server's JSON reply: a true flag with a complete data object yields
 * the account fields, which are stored locally on a background thread and reported through
 * UserHandle.onLoginSuccess. A false flag and a malformed reply both end in onLoginFail with
 * CONNECTION_SDK_SERVER_ERROR_VALUE.
 */
package com.norvimex.sdk.plugins.callback;

import android.util.Log;

import com.norvimex.sdk.constant.ResponseCode;
import com.norvimex.sdk.db.DBManager;
import com.norvimex.sdk.handle.UserHandle;
import com.norvimex.sdk.vo.login.LoginResultVo;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginCallBack extends AbstractCallBack {
    private final static String TAG = LoginCallBack.class.getSimpleName();

    @Override
    public void doBusiness(JSONObject resultJson) {
        // These defaults never reach the success path: with a true flag every field is either read
        // or the catch returns.
        int userID = 0;
        String username = "";
        String openID = "";
        String accessToken = "";
        int platformType = 0;
        boolean flag = false;

        //从Json对象中取值
        try {
            flag = resultJson.getBoolean("flag");
            if (flag) {
                JSONObject objData = resultJson.getJSONObject("data");
                userID = objData.getInt("userID");
                username = objData.getString("username");
                openID = objData.getString("openID");
                accessToken = objData.getString("accessToken");
                platformType = objData.getInt("platformType");
            }
        } catch (JSONException e) {
            Log.e(TAG, "从Json对象中取值时出错", e);
            UserHandle.onLoginFail(ResponseCode.User.CONNECTION_SDK_SERVER_ERROR_VALUE);
            return;
        }

        //判断登录是否失败
        if (!flag) {
            UserHandle.onLoginFail(ResponseCode.User.CONNECTION_SDK_SERVER_ERROR_VALUE);
            return;
        }

        //如果登录成功，把用户账号信息记录到本地
        final int finalUserId = userID;
        // Copies are needed because the anonymous Runnable can capture only effectively final
        // locals, and the originals are reassigned above.
        final String finalUsername = username;
        final String finalOpenId = openID;
        final String finalAccessToken = accessToken;
        final int finalPlatformType = platformType;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Clearing first means the insert replaces whatever account data the table held.
                DBManager.me().clearTable();
                DBManager.me().insert(finalUserId, finalUsername, finalOpenId, finalAccessToken, finalPlatformType);
            }
        }).start();

        //返回登录成功的信息
        LoginResultVo result = new LoginResultVo();
        // Success is reported without waiting for the database thread, so the stored account may
        // not be written yet; only user ID and username go to the caller.
        result.setUserId(userID);
        result.setUsername(username);
        UserHandle.onLoginSuccess(result);
    }
}
