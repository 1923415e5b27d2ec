/*
 * Holds the SDK's process-wide state in one lazily created instance and runs the startup sequence.
 * The init overloads fill in defaults and build an InitDataVo. The full init validates it, stores
 * the keys, game id, activity and device id, and initializes the plugin and third-party managers.
 * It then attaches a click listener to the login chooser dialog and either starts an auto-login
 * from a cached account or may show that dialog. showLoginChoose needs a successful init first,
 * because it shows the dialog through the stored activity. setLogged and setLoggedOut toggle login
 * state, and onActivityResult forwards results to the Facebook and Google login handlers.
 */
package com.norvimex.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.norvimex.sdk.constant.EgmSDKConstant;
import com.norvimex.sdk.constant.ResponseCode;
import com.norvimex.sdk.db.DBManager;
import com.norvimex.sdk.dialog.ChooseLoginDialog;
import com.norvimex.sdk.dialog.ChooseLoginWithGoogleDialog;
import com.norvimex.sdk.dialog.listener.ChooseLoginClickListener;
import com.norvimex.sdk.dialog.listener.ChooseLoginWithGoogleClickListener;
import com.norvimex.sdk.exception.CrashHandler;
import com.norvimex.sdk.handle.SDKHandle;
import com.norvimex.sdk.handle.UserHandle;
import com.norvimex.sdk.listener.IActivityListener;
import com.norvimex.sdk.listener.IPayListener;
import com.norvimex.sdk.listener.ISDKListener;
import com.norvimex.sdk.listener.IUserListener;
import com.norvimex.sdk.plugins.factory.PluginFactory;
import com.norvimex.sdk.plugins.manager.PayPluginManager;
import com.norvimex.sdk.plugins.manager.UserPluginManager;
import com.norvimex.sdk.service.UserService;
import com.norvimex.sdk.service.third.handle.GoogleLoginHandle;
import com.norvimex.sdk.service.third.manager.FaceBookAuthManager;
import com.norvimex.sdk.service.third.manager.GoogleIapManager;
import com.norvimex.sdk.util.CommUtil;
import com.norvimex.sdk.util.EnvironmentUtil;
import com.norvimex.sdk.util.ToastUtil;
import com.norvimex.sdk.vo.common.InitDataVo;
import com.norvimex.sdk.vo.login.LoginResultVo;
import com.facebook.FacebookSdk;
import com.google.android.gms.common.api.ApiException;

import java.net.SocketException;
import java.util.Map;

@SuppressWarnings("all")
public class EgmSDK {
    /**
     * Log tag; resolves to the simple class name, EgmSDK.
     */
    private static final String TAG = EgmSDK.class.getSimpleName();

    /**
     * Private so that the only instance is the one built by the enum holder below.
     */
    private EgmSDK() {
    }

    /**
     * Enum holder for the single instance: the JVM initializes it on the first me() call, and
     * class initialization runs once even under concurrent calls, so exactly one EgmSDK is
     * constructed.
     */
    private enum EgmSDKSingleton {
        INSTANCE;
        private final EgmSDK instance;

        EgmSDKSingleton() {
            instance = new EgmSDK();
        }
    }

    /**
     * Returns the same instance on every call, so state stored by init is shared by every caller
     * that goes through me().
     */
    public static EgmSDK me() {
        return EgmSDKSingleton.INSTANCE.instance;
    }

    /**
     * Bound to the main looper when the instance is built, so runOnMainThread can post work to the
     * UI thread from any thread without needing an activity.
     */
    private final Handler _mainThreadHandler = new Handler(Looper.getMainLooper());

    /**
     * Callback targets supplied by the host app; init never assigns them, so they may be set
     * before or after init and stay null until a setter is called.
     */
    private IUserListener _userListener;
    private IActivityListener _activityListener;
    private ISDKListener _sdkListener;
    private IPayListener _payListener;

    public void setUserListener(IUserListener userListener) {
        this._userListener = userListener;
    }

    public void setActivityListener(IActivityListener activityListener) {
        this._activityListener = activityListener;
    }

    public void setSDKListener(ISDKListener sdkListener) {
        this._sdkListener = sdkListener;
    }

    public void setPayListener(IPayListener payListener) {
        this._payListener = payListener;
    }

    //---------------------------------------------------------------------------------------------------------------
    private Activity _activity;//activity上下文对象
    private boolean _isEnableToast;//是否启用toast
    private boolean _isDev;//是否是开发环境
    private String _egmPublicKey;//EgmSDK公钥
    private String _egmPrivateKey;//EgmSDK私钥
    private int _gameId;//游戏Id
    private String _egmGooglePublicKey;//Egm向Google申请的公钥
    /**
     * 0 means no recorded failure; each failing init overwrites it with that check's code and a
     * passing init resets it to 0, so it reflects only the latest call.
     */
    private int _initFailCode;//初始化失败码
    /**
     * Read by showLoginChoose to choose between re-reporting the stored user and showing the
     * chooser dialog.
     */
    private boolean _isLogin;//标识用户是否登录
    private String _deviceId;//系统提供的设备唯一标识

    /**
     * One of the EgmSDKConstant.Locale codes; the shorter init overloads pass ENGLISH, which is 2.
     */
    private int _locale;//地区

    /**
     * Shortest form: toast and dev mode off, and through the chained overloads it ends with locale
     * ENGLISH and autoShowLoginDiaLog true, so with no cached account the login chooser opens
     * during init.
     */
    public void init(Activity activity, String egmSDKPublicKey, String egmSDKPrivateKey, int gameID, String googlePublicKey) {
        this.init(activity, egmSDKPublicKey, egmSDKPrivateKey, gameID, googlePublicKey, Boolean.FALSE, Boolean.FALSE);
    }

    /**
     * Adds the toast and dev flags and continues to the locale overload with ENGLISH.
     */
    public void init(Activity activity, String egmSDKPublicKey, String egmSDKPrivateKey, int gameID, String googlePublicKey, boolean isEnableToast, boolean isDev) {
        this.init(activity, egmSDKPublicKey, egmSDKPrivateKey, gameID, googlePublicKey, isEnableToast, isDev, EgmSDKConstant.Locale.ENGLISH);
    }

    /**
     * Sets autoShowLoginDiaLog to true and isEnableLandscape to false before delegating.
     */
    public void init(Activity activity, String egmSDKPublicKey, String egmSDKPrivateKey, int gameID, String googlePublicKey, boolean isEnableToast, boolean isDev, int locale) {
        this.init(activity, egmSDKPublicKey, egmSDKPrivateKey, gameID, googlePublicKey, isEnableToast, isDev, Boolean.TRUE, locale, Boolean.FALSE);
    }

    /**
     * Fixes the locale to ENGLISH and passes isEnableLandscape as false.
     */
    public void init(Activity activity, String egmSDKPublicKey, String egmSDKPrivateKey, int gameID, String googlePublicKey, boolean isEnableToast, boolean isDev, boolean autoShowLoginDiaLog) {
        this.init(activity, egmSDKPublicKey, egmSDKPrivateKey, gameID, googlePublicKey, isEnableToast, isDev, autoShowLoginDiaLog, EgmSDKConstant.Locale.ENGLISH, Boolean.FALSE);
    }

    /**
     * Packs the arguments into an InitDataVo through its builder and hands it to the validating
     * init below.
     */
    public void init(Activity activity, String egmSDKPublicKey, String egmSDKPrivateKey, int gameID, String googlePublicKey, boolean isEnableToast, boolean isDev, boolean autoShowLoginDiaLog, int locale, boolean isEnableLandscape) {
        InitDataVo initDataVo = InitDataVo.Builder.me()
                .publicKey(egmSDKPublicKey)
                .privateKey(egmSDKPrivateKey)
                .gameId(gameID)
                .googlePublicKey(googlePublicKey)
                .enableToast(isEnableToast)
                .dev(isDev)
                .autoShowLoginDiaLog(autoShowLoginDiaLog)
                .locale(locale)
                .build();

        this.init(activity, initDataVo);
    }

    /**
     * Failure codes: 10008 null vo, 10001 public key, 10002 private key, 10003 game id, 10009
     * Google key. Only the locale is taken before the checks, so a failure message is in the init
     * locale; each failure returns before any other field is assigned.
     */
    public void init(Activity activity, InitDataVo vo) {
        // Crash handling and the Facebook SDK setup run before any check, so they take effect even
        // when this call then reports a failure; the three Facebook flags are set before
        // fullyInitialize is called.
        CrashHandler.me().init(activity);

        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.setAutoLogAppEventsEnabled(true);
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);
        FacebookSdk.fullyInitialize();

        if (vo == null) {
            this._initFailCode = ResponseCode.Environment.PARAMETER_CHECK_ERROR_VALUE;
            SDKHandle.onSDKInitFail(_initFailCode);
            return;
        }

        this._locale = vo.getLocale();
        String egmSDKPublicKey = vo.getEgmSDKPublicKey();
        String egmSDKPrivateKey = vo.getEgmSDKPrivateKey();
        int gameID = vo.getGameID();
        String googlePublicKey = vo.getGooglePublicKey();

        boolean isDev = vo.isDev();
        boolean isEnableToast = vo.isEnableToast();

        // The checks run in this order and stop at the first failure: with both keys empty only
        // the public-key code is reported, and a gameID of 0 or below fails the third check.
        if (CommUtil.null2String(egmSDKPublicKey).equals("")) {
            this._initFailCode = ResponseCode.Environment.PUBLICKEY_PARAMETER_EMPTY_VALUE;
            SDKHandle.onSDKInitFail(_initFailCode);
            return;
        }

        if (CommUtil.null2String(egmSDKPrivateKey).equals("")) {
            this._initFailCode = ResponseCode.Environment.PRIVATEKEY_PARAMETER_EMPTY_VALUE;
            SDKHandle.onSDKInitFail(_initFailCode);
            return;
        }

        if (CommUtil.null2Int(gameID) <= 0) {
            this._initFailCode = ResponseCode.Environment.GAMEID_PARAMETER_EMPTY_VALUE;
            SDKHandle.onSDKInitFail(_initFailCode);
            return;
        }

        if (CommUtil.null2String(googlePublicKey).equals("")) {
            this._initFailCode = ResponseCode.Environment.GOOGLE_IAP_PAY_PUBLICKEY_PARAMETER_EMPTY_VALUE;
            SDKHandle.onSDKInitFail(_initFailCode);
            return;
        }

        // These fields are assigned only after every check has passed; an earlier failure is cleared.
        this._initFailCode = 0;
        this._activity = activity;
        this._isEnableToast = isEnableToast;
        this._isDev = isDev;

        this._egmPublicKey = egmSDKPublicKey;
        this._egmPrivateKey = egmSDKPrivateKey;
        this._gameId = gameID;
        this._egmGooglePublicKey = googlePublicKey;
        // The device id is fetched once per successful init and cached for getDeviceId.
        this._deviceId = EnvironmentUtil.getDeviceId();

        boolean autoShowLoginDiaLog = vo.isAutoShowLoginDiaLog();

        //初始化插件工厂
        PluginFactory.me().init();
        //插件包初始化
        PayPluginManager.me().init();
        // The managers are initialized after the keys, game id and activity are stored, so any of
        // them that reads those through me() sees this call's values.
        UserPluginManager.me().init();
        GoogleIapManager.me().init();
        FaceBookAuthManager.me().init();

        //初始化登录选择面板
        if(EgmSDKConstant.HAS_GOOGLE_LOGIN){
            // HAS_GOOGLE_LOGIN is a compile-time false, so this build takes the else branch;
            // showLoginChoose branches on the same flag, so the listener is attached to the dialog
            // it later shows.
            ChooseLoginWithGoogleClickListener clickListener = new ChooseLoginWithGoogleClickListener();
            ChooseLoginWithGoogleDialog.me().setClickListener(clickListener);
        }
        else
        {
            ChooseLoginClickListener clickListener = new ChooseLoginClickListener();
            ChooseLoginDialog.me().setClickListener(clickListener);
        }

        //自动登录
        boolean hasCacheData = DBManager.me().hasAccount();
        // A cached account in the local database means auto-login is tried instead of the chooser,
        // and autoShowLoginDiaLog has no effect on this path.
        if (hasCacheData) {
            try{
                // A SocketException from the auto-login falls back to the chooser dialog so the
                // user can still log in by hand.
                UserService.me().doAutoLogin();
            }
            catch (SocketException ex){
                Log.e(TAG,"执行自动登录时出错",ex);
                showLoginChoose();
            }
            // Returning here means onSDKInitSuccess and the completion toast are reached only when
            // no cached account exists.
            return;
        } else {
            // With no cached account and autoShowLoginDiaLog false, nothing is shown and the host
            // must call showLoginChoose itself.
            if (autoShowLoginDiaLog) {
                showLoginChoose();
            }
        }

        SDKHandle.onSDKInitSuccess();
        ToastUtil.showShort("EgmSDK初始化完成...");
    }

    /**
     * 显示用户登录界面
     **/
    public void showLoginChoose() {
        // When already marked logged in, no dialog is shown: the first stored account row is
        // turned into a LoginResultVo and reported again through UserHandle.onLoginSuccess.
        if (this._isLogin) {
            Map<String, String> user = DBManager.me().findFirst();
            // The row's values are strings, so the id goes through CommUtil.null2Int and the name
            // through null2String.
            int userId = CommUtil.null2Int(user.get("UserID"));
            String username = CommUtil.null2String(user.get("Username"));

            LoginResultVo loginResultVo = new LoginResultVo();
            loginResultVo.setUserId(userId);
            loginResultVo.setUsername(username);
            UserHandle.onLoginSuccess(loginResultVo);
        } else {

            if(EgmSDKConstant.HAS_GOOGLE_LOGIN){
                // The dialog is attached through the activity stored by init, so this branch
                // requires an init that passed all its checks.
                ChooseLoginWithGoogleDialog.me().show(this._activity.getFragmentManager());
            }
            else
            {
                ChooseLoginDialog.me().show(this._activity.getFragmentManager());
            }
        }
    }

    public void runOnMainThread(Runnable action){
        // The handler is assigned when the instance is built, so the post path is taken; post
        // queues the action on the main looper, so it runs later even when the caller is already
        // on the main thread.
        if(null != this._mainThreadHandler)
        {
            this._mainThreadHandler.post(action);
        }
        else if(null != this._activity)
        {
            this._activity.runOnUiThread(action);
        }
    }

    /**
     * 获取EgmSDK的activity上下文对象
     **/
    public Activity getActivity() {
        return this._activity;
    }

    /**
     * 获取Activity监听器
     **/
    public IActivityListener getActivityListener() {
        return this._activityListener;
    }

    /**
     * 获取用户监听器
     **/
    public IUserListener getUserListener() {
        return this._userListener;
    }

    /**
     * 获取支付监听器
     **/
    public IPayListener getPayListener() {
        return this._payListener;
    }

    /**
     * 获取SDK监听器
     **/
    public ISDKListener getSDKListener() {
        return this._sdkListener;
    }

    /**
     * 查询是否启用toast
     **/
    public boolean isEnableToast() {
        return this._isEnableToast;
    }

    /**
     * 查询是否是开发环境
     **/
    public boolean isDev() {
        return this._isDev;
    }

    /**
     * 获取EgmSDK公钥
     **/
    public String getEgmPublicKey() {
        return this._egmPublicKey;
    }

    /**
     * 获取EgmSDK私钥
     **/
    public String getEgmPrivateKey() {
        return this._egmPrivateKey;
    }

    /**
     * 获取游戏Id
     **/
    public int getGameId() {
        return this._gameId;
    }

    /**
     * 获取谷歌公钥
     **/
    public String getGooglePublicKey() {
        return this._egmGooglePublicKey;
    }

    /**
     * SDK初始化检查是否失败
     **/
    public boolean checkSDKInit() {
        // True means the last init failed, since any positive code is a failure code; 0 means it has
        // not failed.
        return _initFailCode > 0;
    }

    /**
     * 查询SDK初始化失败码
     **/
    public int getInitFailCode() {
        return this._initFailCode;
    }

    /**
     * 获取设备编号
     **/
    public String getDeviceId() {
        return this._deviceId;
    }


    public int getLocale() {
        return this._locale;
    }

    //------------------------------------------------------------
    //  用户登录------------------------------------------------------

    /**
     * 标记用户已经登录
     **/
    public void setLogged() {
        // Login state becomes true here; setLoggedOut clears it after a logout.
        this._isLogin = Boolean.TRUE;
    }

    /**
     * 标记用户已经注销
     **/
    public void setLoggedOut() {
        // After this, showLoginChoose shows the chooser again instead of re-reporting the cached
        // user.
        this._isLogin = Boolean.FALSE;
    }

    /**
     * 查询用户是否已经登录
     **/
    public boolean getIsLogin() {
        return this._isLogin;
    }

    //-------------------------------------------------------------
    // 第三方回调管理------------------------------------------------------

    /**
     * 接受第三方回调结果，然后拿到结果数据分发到插件处理
     **/
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //Facebook的回调数据
        FaceBookAuthManager.me().onActivityResult(requestCode, resultCode, data);
        //处理google的回调
        if (requestCode == EgmSDKConstant.JumpCode.GOOGLE_LOGIN_SUCCESS_TAG) {
            // The Facebook manager has already received this result whatever its request code;
            // only the Google login request code reaches GoogleLoginHandle, and an ApiException
            // from it is logged and reported through UserHandle.onLoginFail with the Google auth
            // connection code.
            try {
                GoogleLoginHandle.me().doWork(data);
            } catch (ApiException ex) {
                Log.e(TAG, "调起谷歌登录处理流程时出错", ex);
                UserHandle.onLoginFail(ResponseCode.User.CONNECTION_GOOGLE_AUTH_SERVER_ERROR_VALUE);
            }
        }
    }

}
