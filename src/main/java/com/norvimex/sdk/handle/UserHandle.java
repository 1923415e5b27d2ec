/*
 * Delivers login, login failure, cancel and logout events to the game's IUserListener, captured
 * from EgmSDK once when the class loads. Each method first checks that listener and, when it is
 * null, shows a long toast and returns without logging or calling anything else.
 */
package com.norvimex.sdk.handle;

import android.util.Log;

import com.norvimex.sdk.EgmSDK;
import com.norvimex.sdk.constant.ResponseCode;
import com.norvimex.sdk.listener.IUserListener;
import com.norvimex.sdk.util.ToastUtil;
import com.norvimex.sdk.vo.login.LoginResultVo;

/**
 * 用户登录结果返回给游戏的处理类
 *
 * @note 用于把登录结果通过平台SDK，回调到游戏中
 */
public class UserHandle {

    private static final String TAG = UserHandle.class.getSimpleName();

    /**
     * 用户相关的接口，通过此接口来把用户登录结果传递给游戏
     */
    private static final IUserListener _userListener = EgmSDK.me().getUserListener();

    /**
     * 登录成功回调
     *
     * @param loginResult 登录成功后返回的用户信息
     */
    public static void onLoginSuccess(LoginResultVo loginResult) {
        // Returning here also skips setLogged, so without a listener the SDK never records the
        // login.
        if (_userListener == null) {
            ToastUtil.showLong("未设置userListener监听器，不进行回调操作");
            return;
        }
        // loginResult is dereferenced here, so a null argument throws NullPointerException before
        // the logged state is set.
        Log.i(TAG, String.format("执行[登录成功]回调，UserID为：%s，Username为：%s", loginResult.getUserId(), loginResult.getUsername()));

        //记录当前登录状态
        EgmSDK.me().setLogged();

        // EgmSDK.setLogged runs before this call, so whatever state it records is already in place
        // when the game's callback runs.
        _userListener.onLoginSuccess(loginResult);
    }

    /**
     * 用户登录失败回调
     *
     * @param errorCode 错误码信息
     */
    public static void onLoginFail(int errorCode) {
        //取SDK当前语言的对应错误信息
        String errorMsg = ResponseCode.Mapping.getLocaleMap(EgmSDK.me().getLocale()).get(errorCode);

        if (_userListener == null) {
            ToastUtil.showLong("未设置userListener监听器，不进行回调操作");
            return;
        }

        Log.i(TAG, String.format("执行[登录失败]回调，错误码为：%s", errorCode));

        _userListener.onLoginFail(errorCode, errorMsg);
    }

    /**
     * 用户主动取消登录回调
     */
    public static void onUserCancel() {
        if (_userListener == null) {
            ToastUtil.showLong("未设置userListener监听器，不进行回调操作");
            return;
        }

        Log.i(TAG, String.format("执行[登录失败]回调，错误码为：%s", ResponseCode.User.USER_LOGIN_CANCEL_VALUE));

        _userListener.onUserCancel();
    }

    /**
     * 注销成功回调
     */
    public static void onLogoutResult() {
        if (_userListener == null) {
            ToastUtil.showLong("未设置userListener监听器，不进行回调操作");
            return;
        }

        Log.i(TAG, "执行[注销成功]回调");

        _userListener.onLogoutResult();
    }

}
