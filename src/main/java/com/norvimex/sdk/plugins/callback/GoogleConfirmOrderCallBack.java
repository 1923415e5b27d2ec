/*
 * Handles the SDK server's reply to an order confirmation: on a true flag it consumes the Google
 * Play purchase and reports payment success through PayHandle, otherwise it reports
 * PAY_FAIL_VALUE.
 */
package com.norvimex.sdk.plugins.callback;

import android.util.Log;

import com.android.billingclient.api.ConsumeParams;
import com.norvimex.sdk.constant.ResponseCode;
import com.norvimex.sdk.handle.PayHandle;
import com.norvimex.sdk.service.third.manager.GoogleIapManager;
import com.norvimex.sdk.util.CommUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleConfirmOrderCallBack extends AbstractCallBack {
    public static final String TAG = GoogleConfirmOrderCallBack.class.getSimpleName();

    @Override
    public void doBusiness(JSONObject resultJson) {
        try {
            // Both keys are read before the flag is checked, so a failed reply that has no "data"
            // object lands in the catch, which fails the payment too.
            boolean flag = resultJson.getBoolean("flag");
            JSONObject dataJson = resultJson.getJSONObject("data");

            if (flag) {
                // The developerPayload value in data is used as the purchase token for
                // consumption.
                String purchaseToken = CommUtil.null2String(dataJson.getString("developerPayload"));
                ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
                GoogleIapManager.me().consumeProduct(params);

                // Success is reported right after consumeProduct returns, with no check of the
                // consume outcome here.
                PayHandle.onSuccess();
                return;
            }

            PayHandle.onFail(ResponseCode.Pay.PAY_FAIL_VALUE);
        } catch (JSONException e) {
            Log.e(TAG, "从JSON中取得数据时出错", e);
            // A malformed reply gives the same failure code as a false flag.
            PayHandle.onFail(ResponseCode.Pay.PAY_FAIL_VALUE);
        }
    }
}
