/*
 * Fronts the user plugin as a singleton: init() loads it from PluginFactory, and login and logout
 * check SDK init state and then plugin presence before delegating. login also rejects a null query
 * with a long toast and a parameter-check error. Each failure reports through SDKHandle or
 * UserHandle.onLoginFail and returns without touching the plugin.
 */
package com.norvimex.sdk.plugins.manager;

import com.norvimex.sdk.EgmSDK;
import com.norvimex.sdk.constant.ResponseCode;
import com.norvimex.sdk.handle.SDKHandle;
import com.norvimex.sdk.handle.UserHandle;
import com.norvimex.sdk.plugins.IUserPlugin;
import com.norvimex.sdk.plugins.factory.PluginFactory;
import com.norvimex.sdk.plugins.vo.LoginQueryVo;
import com.norvimex.sdk.util.ToastUtil;

import java.net.SocketException;

/**
 * @ Description：用户业务
 */
public class UserPluginManager extends AbstractPluginManager {

    private IUserPlugin _userPlugin;

    /**
     * Holder enum; the manager instance is built on the first me() call.
     */
    private static enum UserPluginManagerSingleton {
        INSTANCE;
        private final UserPluginManager instance = new UserPluginManager();
    }

    private UserPluginManager() {}

    public static UserPluginManager me() {
        return UserPluginManagerSingleton.INSTANCE.instance;
    }

    public void init() {
        // Requests plugin 1. Until this runs, _userPlugin is null and login or logout report
        // USER_PLUGIN_INIT_ERROR_VALUE.
        _userPlugin = (IUserPlugin)PluginFactory.me().initPlugin(1);
    }

    /**
     * 登录
     */
    public void login(LoginQueryVo loginQueryVo) throws SocketException {

        //1 初始化检查
        if (EgmSDK.me().checkSDKInit()) {
            SDKHandle.onSDKInitFail(EgmSDK.me().getInitFailCode());
            return;
        }

        //2 初始化管理插件对象
        if (this._userPlugin == null) {
            UserHandle.onLoginFail(ResponseCode.User.USER_PLUGIN_INIT_ERROR_VALUE);
            return;
        }

        //3 入参不得为null
        if (loginQueryVo == null) {
            // This path uses the long toast, unlike the pay manager; the failure code is the
            // shared parameter-check value.
            ToastUtil.showLong("入参[LoginQueryVo]不允许为空，请检查重试！");
            UserHandle.onLoginFail(ResponseCode.Environment.PARAMETER_CHECK_ERROR_VALUE);
            return;
        }

        //4 执行插件方法完成；
        _userPlugin.login(loginQueryVo);
    }

    public void register() {
    }

    /**
     * 注销登录
     */
    public void logout() {
        //1 初始化检查
        if (EgmSDK.me().checkSDKInit()) {
            // logout takes no argument, so only the first two guards apply; a missing plugin is
            // reported through the login-failure callback.
            SDKHandle.onSDKInitFail(EgmSDK.me().getInitFailCode());
            return;
        }
        //2 初始化管理插件对象
        if (this._userPlugin == null) {
            UserHandle.onLoginFail(ResponseCode.User.USER_PLUGIN_INIT_ERROR_VALUE);
            return;
        }
        //3 执行插件方法完成；
        _userPlugin.logout();
    }


    public void changPassword() {
    }

    public void forgetPassword() {
    }

}
