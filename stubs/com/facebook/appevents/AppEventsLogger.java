// Stand-in for the Facebook SDK's event logger: each event is written to the Android log under the tag "AppEventsLogger".
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

public final class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        Log.i(TAG, eventName);
    }

    public void logEvent(String eventName, double valueToSum) {
        Log.i(TAG, eventName + " valueToSum=" + valueToSum);
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        Log.i(TAG, eventName + " valueToSum=" + valueToSum + " " + parameters);
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.i(TAG, eventName + " " + parameters);
    }

    /**
     * Writes a plain line; the Facebook SDK records this as its standard purchase event instead.
     */
    public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
        Log.i(TAG, "purchase " + purchaseAmount.toPlainString() + " " + currency.getCurrencyCode());
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        Log.i(TAG, "purchase " + purchaseAmount.toPlainString() + " " + currency.getCurrencyCode() + " " + parameters);
    }
}
