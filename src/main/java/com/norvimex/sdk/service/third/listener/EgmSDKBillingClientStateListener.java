/*
 * Receives connection-state callbacks from the billing client that GoogleIapManager starts; both
 * callbacks are empty, so a setup result or a disconnection causes no action here.
 */
package com.norvimex.sdk.service.third.listener;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

/**
 * EGMSDK内置的Google计费客户端状态监听器
 */
public class EgmSDKBillingClientStateListener implements BillingClientStateListener {

    public static final String TAG = EgmSDKBillingClientStateListener.class.getSimpleName();

    /**
     * BillingClient安装完成后执行此方法
     */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {

    }

    /**
     * 与谷歌服务异常断开联系时调用此方法,常用于重连
     */
    @Override
    public void onBillingServiceDisconnected() {

    }

}
