/*
 * Fronts the pay plugin through a singleton. init() fetches the plugin from PluginFactory, and
 * payment and confirmOrder then run the same guards before delegating. The guards run in a fixed
 * order: SDK init state first, then plugin presence, then the argument. The first guard that fails
 * reports through SDKHandle or PayHandle and returns, so the plugin is never reached. init() must
 * run before either operation; otherwise every call fails with the plugin-init error code.
 */
package com.norvimex.sdk.plugins.manager;

import com.norvimex.sdk.EgmSDK;
import com.norvimex.sdk.constant.ResponseCode;
import com.norvimex.sdk.handle.PayHandle;
import com.norvimex.sdk.handle.SDKHandle;
import com.norvimex.sdk.network.callback.INetworkCallBack;
import com.norvimex.sdk.plugins.IPayPlugin;
import com.norvimex.sdk.plugins.factory.PluginFactory;
import com.norvimex.sdk.util.ToastUtil;
import com.norvimex.sdk.vo.pay.ConfirmOrderVo;
import com.norvimex.sdk.vo.pay.PayParamsVo;

import java.net.SocketException;

public class PayPluginManager extends AbstractPluginManager {

    private IPayPlugin _payPlugin;

    /**
     * Enum holder: the JVM builds the single instance when me() first touches the enum, with
     * class-initialisation thread safety.
     */
    private static enum PayPluginManagerSingleton {
        INSTANCE;
        private final PayPluginManager instance = new PayPluginManager();
    }

    private PayPluginManager() {}

    public static PayPluginManager me() {
        return PayPluginManagerSingleton.INSTANCE.instance;
    }

    public void init() {
        // Requests plugin 2 and casts it. A result that is not an IPayPlugin throws
        // ClassCastException here, and a null result leaves the field null.
        _payPlugin = (IPayPlugin)PluginFactory.me().initPlugin(2);
    }

    /**
     * 支付
     */
    public void payment(PayParamsVo payParamsVo, INetworkCallBack netCallBack, String apiUrl) throws SocketException {

        //1 初始化检查
        if (EgmSDK.me().checkSDKInit()) {
            SDKHandle.onSDKInitFail(EgmSDK.me().getInitFailCode());
            return;
        }

        //2 初始化管理插件对象
        if (this._payPlugin == null) {
            PayHandle.onFail(ResponseCode.Pay.PAY_PLUGIN_INIT_ERROR_VALUE);
            return;
        }

        //3 入参不得为null
        if (payParamsVo == null) {
            ToastUtil.showShort("入参[PayQueryParamsVo]不允许为空，请检查重试！");
            PayHandle.onFail(ResponseCode.Environment.PARAMETER_CHECK_ERROR_VALUE);
            return;
        }

        //4 执行插件方法完成；
        _payPlugin.payment(payParamsVo, netCallBack, apiUrl);
    }

    /**
     * Same guard sequence as payment; only the final delegate call differs.
     */
    public void confirmOrder(ConfirmOrderVo confirmOrderVo, INetworkCallBack netCallBack, String apiUrl) throws SocketException {

        //1 初始化检查
        if (EgmSDK.me().checkSDKInit()) {
            SDKHandle.onSDKInitFail(EgmSDK.me().getInitFailCode());
            return;
        }

        //2 初始化管理插件对象
        if (this._payPlugin == null) {
            PayHandle.onFail(ResponseCode.Pay.PAY_PLUGIN_INIT_ERROR_VALUE);
            return;
        }

        //3 入参不得为null
        if (confirmOrderVo == null) {
            ToastUtil.showShort("入参[PayQueryParamsVo]不允许为空，请检查重试！");
            PayHandle.onFail(ResponseCode.Environment.PARAMETER_CHECK_ERROR_VALUE);
            return;
        }

        //4 执行插件方法完成；
        _payPlugin.confirmOrder(confirmOrderVo, netCallBack, apiUrl);
    }
}
