/*
 * Sends the signed login and logout requests as POST calls through EgmSDKHttpKit. Each method
 * builds a string map of credentials, SDK identity and device details, signs it with the SDK
 * private key, stores the result as SignContext and submits it with a callback it creates itself:
 * LoginCallBack for login and LogoutCallBack for logout. Login takes the token, OpenID, username
 * and device ID from the query object, while logout reads the stored token from DBManager and the
 * device ID from EgmSDK. Failures that happen before sending are reported through
 * UserHandle.onLoginFail.
 */
package com.norvimex.sdk.plugins.impl;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.norvimex.sdk.EgmSDK;
import com.norvimex.sdk.constant.EgmSDKConstant;
import com.norvimex.sdk.constant.ResponseCode;
import com.norvimex.sdk.db.DBManager;
import com.norvimex.sdk.handle.UserHandle;
import com.norvimex.sdk.network.EgmSDKHttpKit;
import com.norvimex.sdk.network.callback.INetworkCallBack;
import com.norvimex.sdk.network.task.RequestTask;
import com.norvimex.sdk.plugins.AbstractPlugin;
import com.norvimex.sdk.plugins.IUserPlugin;
import com.norvimex.sdk.plugins.callback.LoginCallBack;
import com.norvimex.sdk.plugins.callback.LogoutCallBack;
import com.norvimex.sdk.plugins.vo.LoginQueryVo;
import com.norvimex.sdk.util.CommUtil;
import com.norvimex.sdk.util.EnvironmentUtil;
import com.norvimex.sdk.util.IpUtil;
import com.norvimex.sdk.util.SignUtil;
import com.norvimex.sdk.util.ToastUtil;

import java.net.SocketException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户业务操作 实现类
 *
 */
public class UserPluginImpl extends AbstractPlugin implements IUserPlugin {

    private static final String TAG = UserPluginImpl.class.getSimpleName();

    public UserPluginImpl(Activity activity) {
        super(activity);
    }

    /**
     * 登录
     */
    @Override
    public void login(LoginQueryVo loginQueryVo) throws SocketException {
        // The login path is a fixed constant, while the payment methods take their path as an
        // argument.
        String url = EnvironmentUtil.getDomain(EgmSDK.me().isDev(), EgmSDK.me().getLocale()).concat(EgmSDKConstant.UserRequestURLs.LOGIN_REQUEST_URL);
        Map<String, String> params = new HashMap<>();

        // null2Int turns the login type into an int key for LoginCommand.DataMap, and the command
        // found there is sent as c.
        int type = CommUtil.null2Int(loginQueryVo.getLoginType());

        params.put("c", CommUtil.null2String(EgmSDKConstant.LoginCommand.DataMap.get(type)));
        params.put("PublicKey", EgmSDK.me().getEgmPublicKey());
        params.put("PlatformType", CommUtil.null2String(loginQueryVo.getPlatformType()));
        params.put("AccessToken", CommUtil.null2String(loginQueryVo.getAccessToken()));   //通行令牌
        params.put("OpenID", CommUtil.null2String(loginQueryVo.getOpenID()));             //用户标识
        params.put("GameID", CommUtil.null2String(EgmSDK.me().getGameId()));
        params.put("SignType", CommUtil.null2String(EgmSDKConstant.CURRENT_SIGN_TYPE));
        params.put("ClientType", CommUtil.null2String(EgmSDKConstant.CURRENT_CLIENT_TYPE));
        params.put("ClientOS", CommUtil.null2String(Build.MODEL));                   //客户端平台类型（如：iOS/32）
        params.put("OSVersion", CommUtil.null2String(Build.VERSION.RELEASE));       //客户端操作系统版本
        // A SocketException raised here leaves login through its throws clause; logout catches the
        // same failure itself.
        params.put("ClientIP", CommUtil.null2String(IpUtil.getCurrentIP()));        //客户端IP地址
        params.put("Timestamp", CommUtil.null2String(System.currentTimeMillis()));  //时间戳（自1970年1月1日零点起累计到现在的毫秒数）
        params.put("Ver", CommUtil.null2String(EgmSDKConstant.CURRENT_VER));       //SDK版本号
        params.put("Username", CommUtil.null2String(loginQueryVo.getUsername()));         //用户名称
        // The device ID comes from the query object, not from EgmSDK as it does in logout.
        params.put("DeviceID", CommUtil.null2String(loginQueryVo.getDeviceID()));

        /**请求加密签名 生成SignContext*/
        String signContext = "";
        try {
            // Every entry put above is signed; a field added after this point would be sent
            // outside the signature.
            signContext = SignUtil.toSign(params, EgmSDK.me().getEgmPrivateKey());
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "生成SignContext加密串时出错", e);
            ToastUtil.showShort("生成SignContext加密串时出错，请检查重试！");
            // Nothing is sent when signing fails, so LoginCallBack never runs and the result
            // arrives only through UserHandle.
            UserHandle.onLoginFail(ResponseCode.Environment.DIGITAL_SIGNATURE_ERROR_VALUE);
            return;
        }
        params.put("SignContext", signContext);

        // A new LoginCallBack is created for each call instead of being passed in by the caller,
        // as the payment methods do.
        INetworkCallBack callBack = new LoginCallBack();

        EgmSDKHttpKit.submit(RequestTask.me()
                .asPost()
                .connectionTimeout(EgmSDKConstant.CONNECTION_TIMEOUT)
                .readTimeout(EgmSDKConstant.READ_TIMEOUT)
                .requestURL(url)
                .paramsMap(params)
                .setCallBack(callBack));
    }

    /**
     * 注册
     */
    @Override
    public void register() {

    }

    /**
     * 忘记密码
     */
    @Override
    public void forgetPassword() {

    }

    /**
     * 修改密码
     */
    @Override
    public void changPassword() {

    }

    /**
     * 登出
     */
    @Override
    public void logout() {
        String url = EnvironmentUtil.getDomain(EgmSDK.me().isDev(), EgmSDK.me().getLocale()).concat(EgmSDKConstant.UserRequestURLs.LOGOUT_REQUEST_URL);
        Map<String, String> params = new HashMap<>();

        params.put("PublicKey", EgmSDK.me().getEgmPublicKey());
        // Uses the token stored by an earlier login, and unlike the other fields it does not pass
        // through null2String.
        params.put("AccessToken", DBManager.me().getAccessToken());                 //通行令牌
        params.put("GameID", CommUtil.null2String(EgmSDK.me().getGameId()));
        params.put("SignType", CommUtil.null2String(EgmSDKConstant.CURRENT_SIGN_TYPE));
        params.put("ClientType", CommUtil.null2String(EgmSDKConstant.CURRENT_CLIENT_TYPE));
        params.put("ClientOS", CommUtil.null2String(Build.MODEL));                   //客户端平台类型（如：iOS/32）
        params.put("OSVersion", CommUtil.null2String(Build.VERSION.RELEASE));       //客户端操作系统版本
        // The IP lookup is caught here because logout declares no checked exception; on failure it
        // reports the network error code through the login-failure handler and sends nothing.
        try {
            params.put("ClientIP", CommUtil.null2String(IpUtil.getCurrentIP()));    //客户端IP地址
        } catch (SocketException e) {
            Log.e(TAG, "获取IP地址时出错", e);
            UserHandle.onLoginFail(ResponseCode.Network.GET_IP_ADDRESS_ERROR_VALUE);
            return;
        }
        params.put("Timestamp", CommUtil.null2String(System.currentTimeMillis()));  //时间戳（自1970年1月1日零点起累计到现在的毫秒数）
        params.put("Ver", CommUtil.null2String(EgmSDKConstant.CURRENT_VER));       //SDK版本号
        params.put("DeviceID", CommUtil.null2String(EgmSDK.me().getDeviceId()));

        String signContext = "";
        try {
            signContext = SignUtil.toSign(params, EgmSDK.me().getEgmPrivateKey());
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "生成SignContext加密串时出错", e);
            ToastUtil.showShort("生成SignContext加密串时出错，请检查重试！");
            // A signing failure during logout goes to the same login-failure handler, with the
            // same code that login uses.
            UserHandle.onLoginFail(ResponseCode.Environment.DIGITAL_SIGNATURE_ERROR_VALUE);
            return;
        }
        params.put("SignContext", signContext);

        // Sent with the same timeouts as the other requests, and a new LogoutCallBack is attached
        // to receive the response.
        EgmSDKHttpKit.submit(RequestTask.me()
                .asPost()
                .connectionTimeout(EgmSDKConstant.CONNECTION_TIMEOUT)
                .readTimeout(EgmSDKConstant.READ_TIMEOUT)
                .requestURL(url)
                .paramsMap(params)
                .setCallBack(new LogoutCallBack()));
    }
}
