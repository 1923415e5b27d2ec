/*
 * Manages Google Play in-app purchases in stages. init builds the billing client with the purchase
 * listener and starts its connection. doOrder looks up the product's price and title and sends an
 * order request to the SDK server, and doRecharge looks up the product again and opens the
 * purchase screen with the SDK's paid number attached. Completed purchases come back through the
 * purchase listener, which confirms them with the server and calls logPurchase to send the price
 * to Facebook events; consumeProduct consumes a purchase and reports the result through PayHandle.
 * Every other method reads the client field that init sets, so init must run first.
 */
package com.norvimex.sdk.service.third.manager;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.norvimex.sdk.EgmSDK;
import com.norvimex.sdk.constant.EgmSDKConstant;
import com.norvimex.sdk.handle.PayHandle;
import com.norvimex.sdk.plugins.callback.GooglePaidCallBack;
import com.norvimex.sdk.plugins.manager.PayPluginManager;
import com.norvimex.sdk.service.third.handle.FacebookEventHandle;
import com.norvimex.sdk.service.third.listener.EgmSDKBillingClientStateListener;
import com.norvimex.sdk.service.third.listener.EgmSDKPurchasesUpdatedListener;
import com.norvimex.sdk.util.CommUtil;
import com.norvimex.sdk.util.ToastUtil;
import com.norvimex.sdk.vo.pay.PayParamsVo;

import java.math.BigDecimal;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

/**
 * Google支付管理器
 */
public class GoogleIapManager {

    public static final String TAG = GoogleIapManager.class.getSimpleName();

    /**
     * Set by init and shared by every other method; doOrder, doRecharge and logPurchase stop with
     * a toast unless it reports ready.
     */
    private BillingClient _billingClient;

    private GoogleIapManager(){

    }

    /**
     * Returns the single instance held by the enum holder, so all callers share one billing client
     * field.
     */
    public static GoogleIapManager me(){
        return GoogleIapManagerSingleton.INSTANCE.instance;
    }

    /**
     * 初始化内购环境
     */
    public void init(){
        // This listener receives every purchase result for the client, including those from
        // billing flows that doRecharge launches later.
        PurchasesUpdatedListener purchasesUpdatedListener = new EgmSDKPurchasesUpdatedListener();
        this._billingClient = BillingClient
                .newBuilder(EgmSDK.me().getActivity())
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();

        //判断是否成功连接到安全服务
        if (this._billingClient.isReady()){
            return;
        }
        //打开连接到安全服务
        this.startConnection();
    }

    /**
     * 打开安全服务连接
     */
    private void startConnection(){
        // The state listener has empty callbacks, so neither the setup result nor a later
        // disconnect is acted on; the isReady checks in the other methods are the only test of the
        // connection.
        BillingClientStateListener billingClientStateListener = new EgmSDKBillingClientStateListener();
        //连接到Google内购平台
        _billingClient.startConnection(billingClientStateListener);
    }

    /**
     * First stage of a purchase: it only reads the product details and sends an order to the SDK
     * server, without showing the Google purchase screen, which doRecharge opens. Failures before
     * the server call are shown as a toast and reported nowhere else.
     */
    public void doOrder(final String productID, final String orderNo, final String extraParams, final String notifyURL){
        Log.i(TAG,String.format("第一步：进入下单流程，商品编号为：%s",productID));
        BillingClient billingClient = this._billingClient;
        if (!billingClient.isReady()){
            ToastUtil.showLong("下单失败，未能正确初始化[_billingClient]");
            return;
        }

        // A product ID that CommUtil.null2String turns into an empty string stops the order here.
        if (CommUtil.null2String(productID).equals("")){
            ToastUtil.showLong("下单失败，未能取得商品ID");
            return;
        }

        List<String> skuList = new ArrayList<>();
        skuList.add(productID);
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        // Queries the single product as an in-app item rather than a subscription.
        builder.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(builder.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                Log.i(TAG,String.format("第二步：取得商品详情，商品编号为：%s",productID));

                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || skuDetailsList == null || skuDetailsList.isEmpty()) {
                    ToastUtil.showLong("查询商品详情失败，无法完成订单！");
                    Log.e(TAG, String.format("查询商品详情失败，无法完成订单！得到的responseCode为：%s", billingResult.getResponseCode()));
                    return;
                }
                Log.i(TAG,String.format("第三步：已取得商品详情，商品编号为：%s，请求结果为：%s，商品数量为：%s", productID,billingResult.getResponseCode(),skuDetailsList.size()));
                for (SkuDetails skuDetails : skuDetailsList) {
                    Log.i(TAG,String.format("第四步：遍历商品，商品编号为：%s",productID));
                    String productId = CommUtil.null2String(skuDetails.getSku());
                    // The SKU is matched case-insensitively, and entries that differ are skipped;
                    // if none matches, nothing is sent and no message is shown.
                    if (!productID.equalsIgnoreCase(productId)) {
                        continue;
                    }

                    //得到商品信息详情后，调用SDK服务器
                    PayParamsVo payParamsVo = new PayParamsVo();
                    payParamsVo.setOrderNo(orderNo);
                    payParamsVo.setNotifyURL(notifyURL);
                    payParamsVo.setExtraParams(extraParams);
                    // Both amounts are passed in micros: a store price of 0.99 reaches the server
                    // as 990000 for pay money and for price, with a product amount of 1.
                    payParamsVo.setPayMoney(skuDetails.getPriceAmountMicros());
                    payParamsVo.setPrice(skuDetails.getPriceAmountMicros());
                    payParamsVo.setProductAmount(1);
                    payParamsVo.setProductName(skuDetails.getTitle());
                    payParamsVo.setProductId(productID);

                    try {
                        Log.i(TAG,String.format("第五步：准备发送请求至SDK服务器，数据为：%s",payParamsVo.toString()));
                        // The order goes to the Google pay URL, and its reply is handled by
                        // GooglePaidCallBack.
                        PayPluginManager.me().payment(payParamsVo, new GooglePaidCallBack(), EgmSDKConstant.PayRequestURLs.GOOGLE_PAY_REQUEST_URL);
                    } catch (SocketException e) {
                        // A socket error is only logged, so the caller gets no failure notice.
                        Log.e(TAG,"与SDK服务器进行下单操作时出错",e);
                    }

                    // Stops after the first match, so at most one order is sent per call.
                    break;
                }
            }
        });
    }

    /**
     * Second stage: looks up the product again and opens the Google purchase screen for it; the
     * outcome arrives through the purchase listener set in init, not through this method.
     */
    public void doRecharge(final String productID, final String paidNo){
        BillingClient billingClient = this._billingClient;
        if (!billingClient.isReady()){
            ToastUtil.showLong("购买失败，未能正确初始化[_billingClient]");
            return;
        }

        if (CommUtil.null2String(productID).equals("")){
            ToastUtil.showLong("支付失败，未能取得商品ID");
            return;
        }

        List<String> skuList = new ArrayList<>();
        skuList.add(productID);
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(builder.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                // A failed lookup ends the purchase with a toast only, and the purchase screen
                // never opens.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || skuDetailsList == null || skuDetailsList.isEmpty()) {
                    ToastUtil.showLong("查询商品详情失败，无法完成订单！");
                    return;
                }
                for (SkuDetails skuDetails : skuDetailsList) {
                    String productId = CommUtil.null2String(skuDetails.getSku());
                    if (!productID.equalsIgnoreCase(productId)) {
                        continue;
                    }
                    BillingFlowParams billingFlowParams = BillingFlowParams
                            .newBuilder()
                            .setSkuDetails(skuDetails)
                            //设置对应订单的EGM订单号，在成功购买时丢回给SDK服务器做订单校验
                            .setObfuscatedAccountId(paidNo)
                            .build();
                    // The BillingResult returned by launchBillingFlow is not read; the outcome of
                    // the purchase is taken only from the purchase listener.
                    _billingClient.launchBillingFlow(EgmSDK.me().getActivity(),billingFlowParams);
                    break;
                }
            }
        });
    }


    /**
     * 消耗掉对应的商品
     */
    public void consumeProduct(ConsumeParams consumeParams){
        // The result reaches PayHandle only as success or failure; neither the response code nor
        // the purchase token is passed on.
        _billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                int errorCodeValue = billingResult.getResponseCode();
                if(errorCodeValue== BillingClient.BillingResponseCode.OK){
                    //消耗成功
                    PayHandle.onConsumeSuccess();
                }else{
                    //消耗失败
                    PayHandle.onConsumeFail();
                }
            }
        });
    }

    /**
     * Called on a background thread by the purchase listener after a confirm request is sent; it
     * looks up the product and sends its price and currency to Facebook purchase events.
     */
    public void logPurchase(final String productID){
        BillingClient billingClient = this._billingClient;
        if (!billingClient.isReady()){
            ToastUtil.showLong("购买失败，未能正确初始化[_billingClient]");
            return;
        }

        if (CommUtil.null2String(productID).equals("")){
            ToastUtil.showLong("支付失败，未能取得商品ID");
            return;
        }

        List<String> skuList = new ArrayList<>();
        skuList.add(productID);
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(builder.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                // A failed lookup only shows a toast, so the purchase, already sent for
                // confirmation, is not logged to Facebook.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || skuDetailsList == null || skuDetailsList.isEmpty()) {
                    ToastUtil.showLong("查询商品详情失败，无法完成事件推送！");
                    return;
                }
                for (SkuDetails skuDetails : skuDetailsList) {
                    String productId = CommUtil.null2String(skuDetails.getSku());
                    if (!productID.equalsIgnoreCase(productId)) {
                        continue;
                    }
                    String currencyCode = skuDetails.getPriceCurrencyCode();
                    long priceMicros = skuDetails.getOriginalPriceAmountMicros();
                    // Uses the original price, not the current one, converted from micros: 4990000
                    // micros becomes 4.99 in the product's currency.
                    double price = priceMicros / 1000000.0;
                    FacebookEventHandle.logPurchase(new BigDecimal(price), Currency.getInstance(currencyCode));
                    break;
                }
            }
        });
    }

    /**
     * 多线程环境下的线程安全问题
     */
    private enum GoogleIapManagerSingleton{
        INSTANCE;
        /**
         * Created once when the enum holder is first loaded, so every caller of me shares the same
         * client field.
         */
        private final GoogleIapManager instance = new GoogleIapManager();
    }
}
