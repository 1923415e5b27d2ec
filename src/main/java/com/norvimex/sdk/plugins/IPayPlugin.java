package com.norvimex.sdk.plugins;

import com.norvimex.sdk.network.callback.INetworkCallBack;
import com.norvimex.sdk.vo.pay.ConfirmOrderVo;
import com.norvimex.sdk.vo.pay.PayParamsVo;

import java.net.SocketException;

/**
 * 支付插件接口
 */
public interface IPayPlugin extends IPlugin {

    /**
     * apiUrl is the request path on the SDK server; network failures may surface as
     * SocketException.
     */
    void payment(PayParamsVo vo, INetworkCallBack callBack, String apiUrl) throws SocketException;

    /**
     * Reports the server's confirmation result through the given callback.
     */
    void confirmOrder(ConfirmOrderVo vo, INetworkCallBack callBack, String apiUrl) throws SocketException;
}
