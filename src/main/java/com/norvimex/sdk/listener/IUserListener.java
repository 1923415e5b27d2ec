package com.norvimex.sdk.listener;

import com.norvimex.sdk.vo.login.LoginResultVo;

/**
 * 用户登录相关接口
 *
 * @note 用于用户登录相关的结果回调，比如登录成功，失败，取消，注销登录等
 */
public interface IUserListener {

    /**
     * 登录成功回调
     *
     * @param loginResult 登录成功后返回的用户信息
     */
    void onLoginSuccess(LoginResultVo loginResult);

    /**
     * 用户登录失败回调
     *
     * @param code     错误码信息
     * @param errorMsg 错误信息
     */
    void onLoginFail(int code, String errorMsg);

    /**
     * 用户主动取消登录回调
     */
    void onUserCancel();

    /**
     * 注销回调
     */
    void onLogoutResult();

}
