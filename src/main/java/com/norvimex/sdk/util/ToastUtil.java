/*
 * Shows short or long Android toasts, by default on the activity held by EgmSDK.me(); every call
 * is suppressed when isEnableToast() returns false.
 */
package com.norvimex.sdk.util;

import android.app.Activity;
import android.widget.Toast;

import com.norvimex.sdk.EgmSDK;

public class ToastUtil {
    public static void showLong(String msg) {
        showLong(EgmSDK.me().getActivity(), msg);
    }

    public static void showShort(String msg) {
        showShort(EgmSDK.me().getActivity(), msg);
    }

    public static void showLong(Activity activity, String msg) {
        // 不显示Toast
        if (!EgmSDK.me().isEnableToast()) {
            return;
        }

        // Reached only when toasts are enabled; the flag is read on every call, so a change takes
        // effect with the next toast.
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
    }

    public static void showShort(Activity activity, String msg) {
        // 不显示Toast
        if (!EgmSDK.me().isEnableToast()) {
            return;
        }

        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
