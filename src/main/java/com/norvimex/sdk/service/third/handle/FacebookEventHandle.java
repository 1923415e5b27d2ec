/*
 * Static helpers that forward UI and purchase events to one shared Facebook AppEventsLogger,
 * rounding purchase amounts to two decimal places first.
 */
package com.norvimex.sdk.service.third.handle;

import android.os.Bundle;

import com.norvimex.sdk.EgmSDK;
import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Currency;

public class FacebookEventHandle {

    private static final String TAG = FacebookEventHandle.class.getSimpleName();

    /**
     * Created once when the class is first initialised, from whatever activity EgmSDK holds at
     * that moment; later activity changes do not affect it.
     */
    private static final AppEventsLogger LOGGER = AppEventsLogger.newLogger(EgmSDK.me().getActivity());

    /**
     * 此方法用于记录显示某些UI或执行某些功能的事件的实例。
     */
    public static void logEvent(String eventName) {
        LOGGER.logEvent(eventName);
    }

    /**
     *  记录购买完成事件
     */
    public static void logPurchase(BigDecimal productPrice, Currency currency) {
        logPurchase(productPrice, currency, null);
    }


    /**
     *  记录购买完成事件，可附带参数
     */
    public static void logPurchase(BigDecimal productPrice, Currency currency, Bundle params) {
        //金额保留两位小数
        productPrice = productPrice.setScale(2, RoundingMode.HALF_UP);
        // productPrice must be non-null. It was rounded HALF_UP to two places above, so 9.995
        // becomes 10.00 and 4.994 becomes 4.99. A null params picks the two-argument logger call.
        if (params == null) {
            LOGGER.logPurchase(productPrice, currency);
        }else {
            LOGGER.logPurchase(productPrice, currency, params);
        }
    }

    /**
     * These overloads hand the event to the logger's matching call.
     */
    public static void logEvent(String eventName, double valueToSum){
        LOGGER.logEvent(eventName, valueToSum);
    }

    public static void logEvent(String eventName, double valueToSum, Bundle param){
        LOGGER.logEvent(eventName, valueToSum, param);
    }

    public static void logEvent(String eventName, Bundle param){
        LOGGER.logEvent(eventName, param);
    }

}
