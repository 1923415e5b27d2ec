/*
 * Handles the server's paid-order reply: reads data.paidNo and data.developerPayload and passes
 * them to GoogleIapManager.doRecharge, or reports PAY_FAIL_VALUE if either key is missing.
 */
package com.norvimex.sdk.plugins.callback;

import android.util.Log;

import com.norvimex.sdk.constant.ResponseCode;
import com.norvimex.sdk.handle.PayHandle;
import com.norvimex.sdk.service.third.manager.GoogleIapManager;
import com.norvimex.sdk.util.CommUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GooglePaidCallBack extends AbstractCallBack {
    public static final String TAG = GooglePaidCallBack.class.getSimpleName();

    @Override
    /**
     * 获取返回的数据格式为：{"data":{"paidNo":"...","developerPayload":"x,x,x"}}
     * @param resultJson 从EGM SDK服务器获取到的用户购买商品的订单号
     */
    public void doBusiness(JSONObject resultJson) {
        // The whole reply is logged before any parsing.
        Log.i(TAG, String.format("返回的数据为：%s", resultJson.toString()));
        // Empty defaults are only placeholders; every path that reaches doRecharge overwrites
        // both.
        String paidNo = "";
        String paidAdditional = "";
        try {
            // Any missing key, as in a failed reply, fails the payment here, so doRecharge always
            // gets both values.
            JSONObject dataJson = resultJson.getJSONObject("data");
            paidNo = dataJson.getString("paidNo");
            paidAdditional = CommUtil.null2String(dataJson.getString("developerPayload"));
        } catch (JSONException e) {
            Log.e(TAG, "从Json对象中取值时出错", e);
            PayHandle.onFail(ResponseCode.Pay.PAY_FAIL_VALUE);
            return;
        }

        // The payload is passed first and the order number second; the flag key is never read, so
        // only the presence of both values decides.
        GoogleIapManager.me().doRecharge(paidAdditional, paidNo);
    }
}
