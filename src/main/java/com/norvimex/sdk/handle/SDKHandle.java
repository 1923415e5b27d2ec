/*
 * Reports SDK initialization success or failure to the game's ISDKListener, which the static block
 * reads from EgmSDK once when the class loads.
 */
package com.norvimex.sdk.handle;

import android.util.Log;

import com.norvimex.sdk.EgmSDK;
import com.norvimex.sdk.constant.ResponseCode;
import com.norvimex.sdk.listener.ISDKListener;

/**
 * SDK返回给游戏的处理类
 *
 * @note 用于把SDK初始化结果通过平台SDK，回调到游戏中
 */
public class SDKHandle {

    private static final String TAG = SDKHandle.class.getSimpleName();

    /**
     * SDK本身相关的接口
     */
    private static ISDKListener _sdkListener;

    static {
        _sdkListener = EgmSDK.me().getSDKListener();
    }

    /**
     * 初始化成功回调
     */
    public static void onSDKInitSuccess() {
        if (_sdkListener != null) {
            _sdkListener.onSDKInitSuccess();
        }
    }

    /**
     * 初始化失败回调
     *
     * @param errorCode 错误码信息
     */
    public static void onSDKInitFail(int errorCode) {
        //取SDK当前语言的对应错误信息
        String errorMsg = ResponseCode.Mapping.getLocaleMap(EgmSDK.me().getLocale()).get(errorCode);

        // Logging happens before the null check, so a failure is recorded even when no listener
        // was registered; the localized message is passed along with the raw code.
        Log.i(TAG, String.format("SDK初始化失败，错误码为：%s", errorCode));

        if (_sdkListener != null) {
            _sdkListener.onSDKInitFail(errorCode, errorMsg);
        }
    }
}
