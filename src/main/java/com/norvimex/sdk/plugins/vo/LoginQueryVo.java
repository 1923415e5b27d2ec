/*
 * Carries one login request's fields to the user plugin. Setters store values as given, and the
 * device id is filled in automatically at construction.
 */
package com.norvimex.sdk.plugins.vo;

import com.norvimex.sdk.EgmSDK;

import java.io.Serializable;

/**
 * @ Description：公共登录VO
 */
public class LoginQueryVo implements Serializable, Cloneable {
    /**
     * The quick-login paths in UserService and the login handles all set this to 1.
     */
    private int LoginType;                                  //登录类型，第三方平台登录:=1
    /**
     * Callers shown set it to EgmSDKConstant.QuickLoginPlatforms Google_VALUE or FaceBook_VALUE.
     */
    private int PlatformType;                               //登录平台类型
    private String AccessToken;                             //第三方平台的访问令牌
    private String OpenID;                                  //用户唯一标识
    private String Username;                                //用户名
    private String DeviceID;                                //设备的唯一标识    --> 自动属性

    /**
     * Reads the device id from EgmSDK at construction, so EgmSDK.me() must be usable whenever a
     * LoginQueryVo is created; setDeviceID can overwrite it afterwards.
     */
    public LoginQueryVo() {
        super();
        this.DeviceID = EgmSDK.me().getDeviceId();
    }

    public int getLoginType() {
        return LoginType;
    }

    public void setLoginType(int loginType) {
        LoginType = loginType;
    }

    public int getPlatformType() {
        return PlatformType;
    }

    public void setPlatformType(int platformType) {
        PlatformType = platformType;
    }

    public String getAccessToken() {
        return AccessToken;
    }

    public void setAccessToken(String accessToken) {
        AccessToken = accessToken;
    }

    public String getOpenID() {
        return OpenID;
    }

    public void setOpenID(String openID) {
        OpenID = openID;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }
}
