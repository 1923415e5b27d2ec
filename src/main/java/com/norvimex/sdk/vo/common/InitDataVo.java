/*
 * Holds the SDK's start-up settings. The private constructor means the only way to get an instance
 * is Builder.me(), then chained setters, then build(). Any setting the builder never sets keeps
 * its Java default: null keys, zero game id and locale, and false flags.
 */
package com.norvimex.sdk.vo.common;

import java.io.Serializable;

/**
 * SDK初始化参数，由Builder构建
 */
public class InitDataVo implements Serializable, Cloneable {
    private String EgmSDKPublicKey;                         //EgmSDK公钥
    private String EgmSDKPrivateKey;                        //EgmSDK私钥
    private int GameID;                                     //游戏Id
    private String GooglePublicKey;                         //Egm向Google申请的公钥
    private boolean EnableToast;                            //是否启用toast
    private boolean Dev;                                    //是否是开发环境
    private boolean AutoShowLoginDiaLog;                    //无本地账号时是否自动显示登录面板
    private int Locale;                                     //地区

    private InitDataVo() {
    }

    public String getEgmSDKPublicKey() {
        return EgmSDKPublicKey;
    }

    public String getEgmSDKPrivateKey() {
        return EgmSDKPrivateKey;
    }

    public int getGameID() {
        return GameID;
    }

    public String getGooglePublicKey() {
        return GooglePublicKey;
    }

    public boolean isEnableToast() {
        return EnableToast;
    }

    public boolean isDev() {
        return Dev;
    }

    public boolean isAutoShowLoginDiaLog() {
        return AutoShowLoginDiaLog;
    }

    public int getLocale() {
        return Locale;
    }

    public static class Builder {
        /**
         * Each builder owns exactly one instance, and build() returns that same object rather than
         * a copy. A setter called after build() therefore changes the value already handed out,
         * and two build() calls return the same instance.
         */
        private final InitDataVo vo = new InitDataVo();

        /**
         * A fresh builder on each call, so separate builders share no state.
         */
        public static Builder me() {
            return new Builder();
        }

        public Builder publicKey(String publicKey) {
            vo.EgmSDKPublicKey = publicKey;
            return this;
        }

        public Builder privateKey(String privateKey) {
            vo.EgmSDKPrivateKey = privateKey;
            return this;
        }

        public Builder gameId(int gameId) {
            vo.GameID = gameId;
            return this;
        }

        public Builder googlePublicKey(String googlePublicKey) {
            vo.GooglePublicKey = googlePublicKey;
            return this;
        }

        public Builder enableToast(boolean enableToast) {
            vo.EnableToast = enableToast;
            return this;
        }

        public Builder dev(boolean dev) {
            vo.Dev = dev;
            return this;
        }

        public Builder autoShowLoginDiaLog(boolean autoShowLoginDiaLog) {
            vo.AutoShowLoginDiaLog = autoShowLoginDiaLog;
            return this;
        }

        public Builder locale(int locale) {
            vo.Locale = locale;
            return this;
        }

        /**
         * Nothing is checked here; a missing key or a zero game id passes through unchanged.
         */
        public InitDataVo build() {
            return vo;
        }
    }
}
