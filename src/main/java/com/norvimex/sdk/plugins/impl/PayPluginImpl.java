/*
 * Builds and sends two signed payment requests as POST calls through EgmSDKHttpKit: one places an
 * order and one confirms a purchase. Both methods take the same path: resolve the domain from the
 * dev flag and locale, fill a string map with order fields, SDK identity and device details, sign
 * the map with the SDK private key, store the signature as SignContext, then submit the request
 * with the caller's callback. The access token is read from DBManager, so a login must have stored
 * one first. A signing failure stops the request and is reported through PayHandle.onFail, while a
 * SocketException from reading the client IP is passed on to the caller.
 */
package com.norvimex.sdk.plugins.impl;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.norvimex.sdk.EgmSDK;
import com.norvimex.sdk.constant.EgmSDKConstant;
import com.norvimex.sdk.constant.ResponseCode;
import com.norvimex.sdk.db.DBManager;
import com.norvimex.sdk.handle.PayHandle;
import com.norvimex.sdk.network.EgmSDKHttpKit;
import com.norvimex.sdk.network.callback.INetworkCallBack;
import com.norvimex.sdk.network.task.RequestTask;
import com.norvimex.sdk.plugins.AbstractPlugin;
import com.norvimex.sdk.plugins.IPayPlugin;
import com.norvimex.sdk.util.CommUtil;
import com.norvimex.sdk.util.EnvironmentUtil;
import com.norvimex.sdk.util.IpUtil;
import com.norvimex.sdk.util.SignUtil;
import com.norvimex.sdk.util.ToastUtil;
import com.norvimex.sdk.vo.pay.ConfirmOrderVo;
import com.norvimex.sdk.vo.pay.PayParamsVo;

import java.net.SocketException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * 支付业务操作 实现类
 *
 */
public class PayPluginImpl extends AbstractPlugin implements IPayPlugin {

    public static final String TAG = PayPluginImpl.class.getSimpleName();

    public PayPluginImpl(Activity activity) {
        super(activity);
    }

    /**
     * 支付 (下单支付)
     */
    @Override
    public void payment(PayParamsVo payParamsVo, INetworkCallBack callBack, String apiUrl) throws SocketException {
        // apiUrl is appended verbatim to the domain chosen by the dev flag and locale, so the
        // caller supplies the full path.
        String url = EnvironmentUtil.getDomain(EgmSDK.me().isDev(), EgmSDK.me().getLocale()).concat(apiUrl);
        // Every value is a string; CommUtil.null2String turns order fields that may be null or
        // numeric into text before they are signed.
        Map<String, String> params = new HashMap<>();

        String accessToken = DBManager.me().getAccessToken();

        params.put("PublicKey", EgmSDK.me().getEgmPublicKey());
        params.put("AccessToken", accessToken);                                         //通行令牌
        params.put("OrderNo", CommUtil.null2String(payParamsVo.getOrderNo()));                                   //订单唯一编号
        params.put("ProductName", CommUtil.null2String(payParamsVo.getProductName()));                               //产品名称
        params.put("ProductId", CommUtil.null2String(payParamsVo.getProductId()));                               //产品ID
        params.put("ProductAmount", CommUtil.null2String(payParamsVo.getProductAmount()));                       //购买数量
        params.put("ProductMoneyTotal", CommUtil.null2String(payParamsVo.getProductMoneyTotal()));               //订单总价
        params.put("PayMoney", CommUtil.null2String(payParamsVo.getPayMoney()));                                 //支付金额
        params.put("Price", CommUtil.null2String(payParamsVo.getPrice()));
        params.put("NotifyURL", CommUtil.null2String(payParamsVo.getNotifyURL()));                               //通知支付结果的地址
        params.put("GameID", CommUtil.null2String(EgmSDK.me().getGameId()));
        params.put("SignType", CommUtil.null2String(EgmSDKConstant.CURRENT_SIGN_TYPE));
        params.put("ClientType", CommUtil.null2String(EgmSDKConstant.CURRENT_CLIENT_TYPE));
        params.put("ClientOS", CommUtil.null2String(Build.MODEL));                                               //客户端平台类型（如：iOS/32）
        params.put("OSVersion", CommUtil.null2String(Build.VERSION.RELEASE));
        // getCurrentIP can throw SocketException; this method declares it and lets it pass to the
        // caller without a PayHandle report.
        params.put("ClientIP", CommUtil.null2String(IpUtil.getCurrentIP()));
        // Milliseconds since the epoch, stored once in the map so that the signed value is exactly
        // the one sent.
        params.put("Timestamp", CommUtil.null2String(System.currentTimeMillis()));
        params.put("Ver", CommUtil.null2String(EgmSDKConstant.CURRENT_VER));
        params.put("DeviceID", EgmSDK.me().getDeviceId());
        params.put("ExtraParams", CommUtil.null2String(payParamsVo.getExtraParams()));                           //自定义扩展参数
        params.put("DeveloperPayload", CommUtil.null2String(payParamsVo.getProductId()));                        //开发者留存信息

        // The signature covers every entry put so far, so a new request parameter must be added
        // above this block to be part of it.
        String signContext = "";
        try {
            signContext = SignUtil.toSign(params, EgmSDK.me().getEgmPrivateKey());
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "生成SignContext加密串时出错", e);
            ToastUtil.showShort("生成SignContext加密串时出错，请检查重试！");
            // When signing fails, nothing is sent and the caller's callback is not attached to any
            // request, so the result reaches the game only through PayHandle.
            PayHandle.onFail(ResponseCode.Environment.DIGITAL_SIGNATURE_ERROR_VALUE);
            return;
        }
        // SignContext is added only after signing, so it is not part of its own input.
        params.put("SignContext", signContext);

        // Connection and read timeouts come from shared SDK constants, and the callback passed in
        // is attached to the task.
        EgmSDKHttpKit.submit(RequestTask.me()
                .asPost()
                .connectionTimeout(EgmSDKConstant.CONNECTION_TIMEOUT)
                .readTimeout(EgmSDKConstant.READ_TIMEOUT)
                .requestURL(url)
                .paramsMap(params)
                .setCallBack(callBack));
    }

    /**
     * 确认订单
     */
    @Override
    public void confirmOrder(ConfirmOrderVo confirmOrderVo, INetworkCallBack callBack, String apiUrl) throws SocketException {
        String url = EnvironmentUtil.getDomain(EgmSDK.me().isDev(), EgmSDK.me().getLocale()).concat(apiUrl);
        Map<String, String> params = new HashMap<>();

        // The pay command on the vo selects the string sent as c; unlike the other fields, it does
        // not pass through null2String.
        String c = EgmSDKConstant.PayCommand.DataMap.get(confirmOrderVo.getPayCommand());
        String accessToken = DBManager.me().getAccessToken();

        params.put("c", c);
        params.put("PublicKey", EgmSDK.me().getEgmPublicKey());
        params.put("AccessToken", accessToken);                                         //通行令牌
        params.put("PaidNo", CommUtil.null2String(confirmOrderVo.getPaidNo()));                                        //订单流水号
        params.put("OrderID", CommUtil.null2String(confirmOrderVo.getOrderID()));                                      //订单号
        params.put("PackageName", CommUtil.null2String(confirmOrderVo.getPackageName()));
        params.put("ProductId", CommUtil.null2String(confirmOrderVo.getProductID()));                                  //商品ID
        params.put("PurchaseToken", CommUtil.null2String(confirmOrderVo.getPurchaseToken()));                          //购买凭据
        params.put("GameID", CommUtil.null2String(EgmSDK.me().getGameId()));
        params.put("SignType", CommUtil.null2String(EgmSDKConstant.CURRENT_SIGN_TYPE));                                 //签名类型
        params.put("ClientType", CommUtil.null2String(EgmSDKConstant.CURRENT_CLIENT_TYPE));                               //客户端平台类型（1：Android）
        params.put("ClientOS", CommUtil.null2String(Build.MODEL));                      //客户端平台类型（如：iOS/32）
        params.put("OSVersion", CommUtil.null2String(Build.VERSION.RELEASE));           //客户端操作系统版本
        params.put("ClientIP", CommUtil.null2String(IpUtil.getCurrentIP()));            //客户端IP地址
        params.put("Timestamp", CommUtil.null2String(System.currentTimeMillis()));      //时间戳（自1970年1月1日零点起累计到现在的毫秒数）
        params.put("Ver", CommUtil.null2String(EgmSDKConstant.CURRENT_VER));          //SDK版本号
        params.put("DeviceID", EgmSDK.me().getDeviceId());        //设备唯一标识
        // Here DeveloperPayload is taken from the vo's own field.
        params.put("DeveloperPayload", CommUtil.null2String(confirmOrderVo.getDeveloperPayload()));   //开发者留存信息

        String signContext = "";
        try {
            // The same signing step as in payment; c and every other field above fall under the
            // signature.
            signContext = SignUtil.toSign(params, EgmSDK.me().getEgmPrivateKey());
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "生成SignContext加密串时出错", e);
            ToastUtil.showShort("生成SignContext加密串时出错，请检查重试！");
            // Reported through PayHandle.onFail with the same code as a failed order, and the
            // request is dropped.
            PayHandle.onFail(ResponseCode.Environment.DIGITAL_SIGNATURE_ERROR_VALUE);
            return;
        }
        params.put("SignContext", signContext);

        // Sent with the same timeouts as the order request, and the callback supplied by the
        // caller is attached.
        EgmSDKHttpKit.submit(RequestTask.me()
                .asPost()
                .connectionTimeout(EgmSDKConstant.CONNECTION_TIMEOUT)
                .readTimeout(EgmSDKConstant.READ_TIMEOUT)
                .requestURL(url)
                .paramsMap(params)
                .setCallBack(callBack));
    }
}
