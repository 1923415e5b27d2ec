/*
 * Relays payment outcomes to the game's IPayListener, which is fetched from EgmSDK once at class
 * initialization. Each method skips the callback when no listener was registered by then.
 */
package com.norvimex.sdk.handle;

import android.util.Log;

import com.norvimex.sdk.EgmSDK;
import com.norvimex.sdk.constant.ResponseCode;
import com.norvimex.sdk.listener.IPayListener;

/**
 * 支付结果返回给游戏的处理类
 *
 * @note 用于把支付结果通过平台SDK，回调到游戏中
 */
public class PayHandle {

    public static final String TAG = PayHandle.class.getSimpleName();

    private static final IPayListener _payListener = EgmSDK.me().getPayListener();

    /**
     * 支付成功
     */
    public static void onSuccess() {
        if (_payListener != null) {
            _payListener.onPaidSuccess();
        }
    }

    /**
     * 支付失败
     *
     * @param errorCode 错误码
     */
    public static void onFail(int errorCode) {

        // The message is looked up in the table for the SDK's current locale before the null
        // check, so the lookup runs even when no listener will receive it.
        String errorMsg = ResponseCode.Mapping.getLocaleMap(EgmSDK.me().getLocale()).get(errorCode);

        if (_payListener != null)
            _payListener.onPaidFail(errorCode, errorMsg);

        // Logged after the callback and whether or not a listener exists, so each failure leaves a
        // log line.
        Log.i(TAG, String.format("支付失败，错误码为：%s", errorCode));
    }

    /**
     * 用户取消支付
     */
    public static void onUserCanceled() {
        if (_payListener != null) {
            _payListener.onUserCanceled();
        }

    }

    public static void onConsumeSuccess() {
        if (_payListener != null) {
            _payListener.onConsumeSuccess();
        }
    }

    public static void onConsumeFail() {
        if (_payListener != null) {
            _payListener.onConsumeFail();
        }
    }

}
