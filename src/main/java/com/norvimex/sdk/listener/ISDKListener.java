package com.norvimex.sdk.listener;

/**
 * SDK自身相关结果返回
 *
 * @note 用于SDK自身相关的结果，比如初始化结果等
 */
public interface ISDKListener {

    /**
     * 初始化成功回调
     */
    void onSDKInitSuccess();

    /**
     * 初始化失败回调
     *
     * @param code     错误码
     * @param errorMsg 错误信息
     */
    void onSDKInitFail(int code, String errorMsg);
}
