package com.norvimex.sdk.service;

import com.norvimex.sdk.service.third.manager.GoogleIapManager;
import com.norvimex.sdk.util.CommUtil;
import com.norvimex.sdk.util.ToastUtil;

/**
 * @ Description：第三方支付调取接口
 */
public class PayService {

    private static final String TAG = PayService.class.getSimpleName();

    private static enum PayServiceSingleton {
        INSTANCE;
        private final PayService instance = new PayService();
    }

    private PayService(){}

    public static PayService me() {
        return PayServiceSingleton.INSTANCE.instance;
    }


    /**
     * Short overloads pass "" for missing subscribe type and currency code, never null.
     */
    public void googlePay(String orderNo, String productId) {
        this.googlePay(orderNo, productId, "");
    }

    public void googlePay(String orderNo, String productId, String subscribeType) {
        this.googlePay(orderNo, productId, subscribeType, "");
    }

    /**
     * A null or empty order number shows a toast and returns without reporting failure to any
     * callback; productId is not checked here.
     */
    public void googlePay(final String orderNo, final String productId, final String subscribeType, final String priceCurrencyCode) {
        if (CommUtil.null2String(orderNo).equals("")) {
            ToastUtil.showLong("订单编号不允许为空，请检查重试");
            return;
        }
        // Argument order differs from this method's: product id comes first, then order number,
        // currency and subscribe type.
        GoogleIapManager.me().doOrder(productId, orderNo, priceCurrencyCode, subscribeType);
    }

}
