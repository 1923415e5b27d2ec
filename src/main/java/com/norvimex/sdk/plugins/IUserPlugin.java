package com.norvimex.sdk.plugins;

import com.norvimex.sdk.plugins.vo.LoginQueryVo;

import java.net.SocketException;

/**
 * 具体用户业务插件总接口
 * <p>
 * 该接口描述了各个用户相关的动作.
 */
public interface IUserPlugin extends IPlugin {
    /**
     * 登录
     */
    void login(LoginQueryVo queryVo) throws SocketException;

    /**
     * 修改密码
     */
    void changPassword();

    /**
     * 登出账户
     */
    void logout();

    /**
     * 注册用户
     */
    void register();

    /**
     * 忘记密码
     */
    void forgetPassword();
}
