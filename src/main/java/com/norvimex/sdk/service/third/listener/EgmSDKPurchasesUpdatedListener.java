/*
 * Handles the purchase results the billing client reports, for the listener that
 * GoogleIapManager.init registers on it. For each purchase reported with an OK code, it builds a
 * confirm-order request and sends it through PayPluginManager to the SDK server's Google pay URL.
 * It then starts a thread that asks GoogleIapManager to look up the product and log its price to
 * Facebook events. A user-cancel code goes to PayHandle.onUserCanceled; any other code, or OK with
 * a null list, is ignored.
 */
package com.norvimex.sdk.service.third.listener;

import android.util.Log;

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.norvimex.sdk.constant.EgmSDKConstant;
import com.norvimex.sdk.constant.ResponseCode;
import com.norvimex.sdk.handle.PayHandle;
import com.norvimex.sdk.plugins.callback.GoogleConfirmOrderCallBack;
import com.norvimex.sdk.plugins.manager.PayPluginManager;
import com.norvimex.sdk.service.third.manager.GoogleIapManager;
import com.norvimex.sdk.vo.pay.ConfirmOrderVo;

import java.net.SocketException;
import java.util.List;

public class EgmSDKPurchasesUpdatedListener implements PurchasesUpdatedListener {

    public static final String TAG = EgmSDKPurchasesUpdatedListener.class.getSimpleName();

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            //支付成功
            for (Purchase purchase : purchases) {
                AccountIdentifiers accountIdentifiers = purchase.getAccountIdentifiers();
                String paidNo = accountIdentifiers != null ? accountIdentifiers.getObfuscatedAccountId() : "";
                ConfirmOrderVo confirmOrderVo = new ConfirmOrderVo();
                confirmOrderVo.setPaidNo(paidNo);
                confirmOrderVo.setPayCommand(EgmSDKConstant.PayCommand.CONFIRM_ORDER_VALUE);
                confirmOrderVo.setPackageName(purchase.getPackageName());
                confirmOrderVo.setProductID(purchase.getSku());
                confirmOrderVo.setOrderID(purchase.getOrderId());
                confirmOrderVo.setPurchaseToken(purchase.getPurchaseToken());
                confirmOrderVo.setDeveloperPayload(purchase.getPurchaseToken());

                try {
                    PayPluginManager.me().confirmOrder(confirmOrderVo,new GoogleConfirmOrderCallBack(), EgmSDKConstant.PayRequestURLs.GOOGLE_PAY_REQUEST_URL);
                } catch (SocketException e) {
                    Log.e(TAG,"与SDK服务器进行订单确认时出错",e);
                    // A socket error reports a network failure and returns from the whole
                    // callback, so purchases later in the list are neither confirmed nor logged.
                    PayHandle.onFail(ResponseCode.Network.GET_IP_ADDRESS_ERROR_VALUE);
                    return;
                }
                // The Facebook logging runs on its own thread and is reached only when the confirm
                // request did not throw.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        GoogleIapManager.me().logPurchase(purchase.getSku());
                    }
                }).start();
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            //用户拒绝支付、
            PayHandle.onUserCanceled();
        }
    }
}
