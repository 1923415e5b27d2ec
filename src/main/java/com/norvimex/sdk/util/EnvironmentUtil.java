/*
 * Looks up the gateway domain and the current device ID; getDeviceId needs EgmSDK.me() to already
 * hold an activity whose content resolver can be read.
 */
package com.norvimex.sdk.util;

import android.provider.Settings;

import com.norvimex.sdk.EgmSDK;
import com.norvimex.sdk.constant.EgmSDKConstant;

public class EnvironmentUtil {
    /**
     * 获取网关地址
     */
    public static String getDomain(boolean isDebug, int environment) {
        // In debug mode the egm.sdk.dev.domain system property can override the development
        // domain; otherwise the environment code selects a domain from DataMap.
        return isDebug ? System.getProperty("egm.sdk.dev.domain", EgmSDKConstant.Domain.DEV_DOMAIN_NAME) : EgmSDKConstant.Domain.DataMap.get(environment);
    }

    /**
     * 获取当前设备ID
     */
    public static String getDeviceId() {
        return Settings.System.getString(EgmSDK.me().getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
