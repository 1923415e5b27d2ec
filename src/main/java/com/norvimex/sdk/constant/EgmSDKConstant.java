/*
 * Holds the SDK's fixed settings and code tables: build constants, request timeouts, server path
 * strings, and several groups that pair an int code with a string label. Most groups also fill a
 * DataMap from code to label in a static block that runs when that nested class is first used. A
 * label is therefore found with DataMap.get(code), and an unknown code yields null. Domain maps
 * each Locale code to a server base, and SignType adds a second alias map for the two RSA kinds.
 */
package com.norvimex.sdk.constant;

import java.util.HashMap;
import java.util.Map;

/**
 * Only static members; EgmSDK reads HAS_GOOGLE_LOGIN to pick the login dialog and uses
 * Locale.ENGLISH as its default locale.
 */
public class EgmSDKConstant {
    //当前版本号
    public static final String CURRENT_VER = "1.0.1";

    //数据库名称
    public static final String DATABASE_NAME = "egm_sdk_";

    //数据库版本
    public static final int DATABASE_VERSION = 1;

    // 当前签名类型
    public static final int CURRENT_SIGN_TYPE = SignType.MD5_VALUE;

    // 当前客户端类型
    public static final int CURRENT_CLIENT_TYPE = 1;

    //连接超时时长
    public static final int CONNECTION_TIMEOUT = 5000;
    //读取超时时长
    public static final int READ_TIMEOUT = 5000;

    //是否使能启用谷歌登录服务
    public static final boolean HAS_GOOGLE_LOGIN = Boolean.FALSE;

    //签名方式key
    public static class SignType{
        //MD5
        public static final String MD5_LABEL = "MD5";
        /**
         * Sign type codes run from 1 to 6; CURRENT_SIGN_TYPE above is 1, so
         * DataMap.get(CURRENT_SIGN_TYPE) gives the MD5 label.
         */
        public static final int MD5_VALUE = 1;
        //SHA1
        public static final String SHA1_LABEL = "SHA1";
        public static final int SHA1_VALUE = 2;
        //SHA256
        public static final String SHA256_LABEL = "SHA256";
        public static final int SHA256_VALUE = 3;
        //SHA512
        public static final String SHA512_LABEL = "SHA512";
        public static final int SHA512_VALUE = 4;
        //RSA
        public static final String RSA_LABEL = "SHA1withRSA";
        /**
         * The RSA labels are Java Signature algorithm names, SHA1withRSA here and SHA256withRSA
         * for RSA2, while the short RSA and RSA2 names live in AliasDataMap.
         */
        public static final int RSA_VALUE = 5;
        public static final String RSA_ALIAS_LABEL = "RSA";
        public static final String RSA2_ALIAS_LABEL = "RSA2";
        //RSA 2
        public static final String RSA2_LABEL = "SHA256withRSA";
        public static final int RSA2_VALUE = 6;
        //静态信息
        public static Map<Integer, String> DataMap = new HashMap<>();
        /**
         * Holds only the two RSA codes, so AliasDataMap.get(1) for MD5 returns null.
         */
        public static Map<Integer, String> AliasDataMap = new HashMap<>();
        static {
            // Each code is put once, giving six entries; a code outside 1 to 6 finds no label.
            DataMap.put(MD5_VALUE,          MD5_LABEL);
            DataMap.put(SHA1_VALUE,         SHA1_LABEL);
            DataMap.put(SHA256_VALUE,       SHA256_LABEL);
            DataMap.put(SHA512_VALUE,       SHA512_LABEL);
            DataMap.put(RSA_VALUE,          RSA_LABEL);
            DataMap.put(RSA2_VALUE,         RSA2_LABEL);
            AliasDataMap.put(RSA_VALUE,     RSA_ALIAS_LABEL);
            AliasDataMap.put(RSA2_VALUE,    RSA2_ALIAS_LABEL);
        }
    }

    //地区
    public static class Locale{
        //简体中文
        public static final int SIMPLIFIED_CHINESE = 0;
        //繁体中文
        public static final int TRADITIONAL_CHINESE = 1;
        //英语
        public static final int ENGLISH = 2;
    }

    //快捷登录方式key
    public static class QuickLoginPlatforms {
        //用户自身账号
        public static final String OneSelf_LABEL        = "OneSelf";
        /**
         * Platform codes run from 0 to 5, where 0 is the user's own account rather than a
         * third-party platform.
         */
        public static final int OneSelf_VALUE           = 0;
        //QQ平台账号
        public static final String QQ_LABEL             = "QQ";
        public static final int QQ_VALUE                = 1;
        //微信平台账号
        public static final String WeChat_LABEL         = "WeChat";
        public static final int WeChat_VALUE            = 2;
        //谷歌账号
        public static final String Google_LABEL         = "Google";
        public static final int Google_VALUE            = 3;
        //FaceBook账号
        public static final String FaceBook_LABEL       = "FaceBook";
        public static final int FaceBook_VALUE          = 4;
        //GameCenter账号
        public static final String GameCenter_LABEL     = "GameCenter";
        public static final int GameCenter_VALUE        = 5;
        //静态信息
        public static Map<Integer, String> DataMap = new HashMap<>();
        static {
            // Six entries, one per platform code, so DataMap.get(4) returns the FaceBook label.
            DataMap.put(OneSelf_VALUE,      OneSelf_LABEL);
            DataMap.put(QQ_VALUE,           QQ_LABEL);
            DataMap.put(WeChat_VALUE,       WeChat_LABEL);
            DataMap.put(Google_VALUE,       Google_LABEL);
            DataMap.put(FaceBook_VALUE,     FaceBook_LABEL);
            DataMap.put(GameCenter_VALUE,   GameCenter_LABEL);
        }
    }

    //web跳转代码
    public static class JumpCode{
        //google登录成功标识
        public static final int GOOGLE_LOGIN_SUCCESS_TAG = 9001;
        //PayPal支付结束后回调标识
        public static final int PAY_PAL_RESULT_TAG = 9002;
    }

    //用户操作Url请求地址
    public static class UserRequestURLs{
        //登录请求地址
        public static final String LOGIN_REQUEST_URL            = "/api/cps/passport/login";
        //注册请求地址
        public static final String REGISTER_REQUEST_URL         = "/api/cps/passport/register";
        //修改密码请求地址
        public static final String MODIFY_PASSWORD_REQUEST_URL  = "/api/cps/passport/modifyPwd";
        //忘记密码请求地址
        public static final String FORGET_PASSWORD_REQUEST_URL  = "/api/cps/passport/forgetPwd";
        //注销请求Url
        public static final String LOGOUT_REQUEST_URL           = "/api/cps/passport/logout";
    }

    //支付操作Url请求地址
    public static class PayRequestURLs{
        //支付宝支付操作请求地址
        public static final String ALI_PAY_REQUEST_URL      = "/api/cps/pay/aliPay/handle";
        //微信支付操作请求地址
        public static final String WX_PAY_REQUEST_URL       = "/api/cps/pay/wxPay/handle";
        //谷歌支付操作请求地址
        public static final String GOOGLE_PAY_REQUEST_URL   = "/api/cps/pay/googlePay/handle";
        //苹果支付操作请求地址
        public static final String APPLE_PAY_REQUEST_URL    = "/api/cps/pay/applePay/handle";
        //PayPal支付请求Url
        public static final String PAY_PAL_REQUEST_URL      = "/api/cps/pay/payPal/handle";
    }

    // 请求类型
    public static class Request_Method {
        // GET
        public static final String GET_LABEL = "GET";
        /**
         * Method codes start at 1, so 0 has no label in DataMap.
         */
        public static final int GET_VALUE = 1;
        // POST
        public static final String POST_LABEL = "POST";
        public static final int POST_VALUE = 2;
        // 静态信息
        public static Map<Integer, String> DataMap = new HashMap<>();

        static {
            DataMap.put(GET_VALUE, GET_LABEL);
            DataMap.put(POST_VALUE, POST_LABEL);
        }
    }

    // 屏幕方向
    public static class ScreenOrientation {
        // 竖屏
        public static final String PORTRAIT_LABEL = "竖向";
        /**
         * The labels are display text; the codes 1 and 2 are the keys used for lookup.
         */
        public static final int PORTRAIT_VALUE = 1;
        // 横屏
        public static final String LANDSCAPE_LABEL = "横向";
        public static final int LANDSCAPE_VALUE = 2;
        // 静态信息
        public static Map<Integer, String> DataMap = new HashMap<>();
        static {
            DataMap.put(PORTRAIT_VALUE, PORTRAIT_LABEL);
            DataMap.put(LANDSCAPE_VALUE, LANDSCAPE_LABEL);
        }
    }

    //PayAction
    public static class PayCommand{
        //停止去系统支付，进行确认订单操作
        public static final String CONFIRM_ORDER_LABEL = "confirmOrder";
        /**
         * The only pay command, so DataMap holds just this one entry.
         */
        public static final int CONFIRM_ORDER_VALUE = 1;

        public static Map<Integer, String> DataMap = new HashMap<>();
        static {
            DataMap.put(CONFIRM_ORDER_VALUE,    CONFIRM_ORDER_LABEL);
        }
    }

    //Login Action Command
    public static class LoginCommand{
        //游客登录
        public static final String VISITOR_LOGIN_LABEL = "visitorLogin";
        /**
         * Login command codes 0 to 2 are numbered separately from QuickLoginPlatforms, so an equal
         * int in the two groups does not mean the same thing.
         */
        public static final int VISITOR_LOGIN_VALUE = 0;

        //手机号一键登录
        public static final String ONE_KEY_LOGIN_LABEL = "oneKeyLogin";
        public static final int ONE_KEY_LOGIN_VALUE = 1;

        //绑定游客账号
        public static final String BIND_ACCOUNT_LABEL = "bind";
        public static final int BIND_ACCOUNT_VALUE = 2;

        public static Map<Integer, String> DataMap = new HashMap<>();
        static {
            DataMap.put(VISITOR_LOGIN_VALUE,    VISITOR_LOGIN_LABEL);
            DataMap.put(ONE_KEY_LOGIN_VALUE,    ONE_KEY_LOGIN_LABEL);
            DataMap.put(BIND_ACCOUNT_VALUE,     BIND_ACCOUNT_LABEL);
        }
    }

    // 请求动作类型
    public static class ACTION_TYPE {
        // Login
        public static final String LOGIN_LABEL = "Login";
        /**
         * Action codes are 1 for login and 2 for pay, mapped to their labels below.
         */
        public static final int LOGIN_VALUE = 1;
        // Pay
        public static final String PAY_LABEL = "Pay";
        public static final int PAY_VALUE = 2;
        // 静态信息
        public static Map<Integer, String> DataMap = new HashMap<>();

        static {
            DataMap.put(LOGIN_VALUE, LOGIN_LABEL);
            DataMap.put(PAY_VALUE, PAY_LABEL);
        }
    }

    //服务器Url地址
    public static class Domain {
        //DEV Server Url
        public static final String DEV_DOMAIN_NAME = "http://192.168.137.1:8080";

        //按地区区分的服务器地址
        public static Map<Integer, String> DataMap = new HashMap<>();
        static {
            // Keyed by the Locale constants; any other locale gets null.
            DataMap.put(Locale.SIMPLIFIED_CHINESE, "https://cps-cn.game-portal.example");
            DataMap.put(Locale.TRADITIONAL_CHINESE, "https://cps-tw.game-portal.example");
            // ENGLISH (2) is the locale the shorter EgmSDK init overloads pass, so a lookup by
            // EgmSDK.getLocale() after those overloads lands on this entry.
            DataMap.put(Locale.ENGLISH, "https://cps.game-portal.example");
        }
    }
}
