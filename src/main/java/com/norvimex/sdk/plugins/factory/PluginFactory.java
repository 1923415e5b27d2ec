/*
 * Keeps a table from integer plugin types to implementation class names and builds plugin objects
 * from it by reflection, passing the SDK's current Activity to a one-argument constructor. One
 * factory instance lives in an enum holder and is reached through me(). init() must run before
 * initPlugin(), because the table starts empty and any type looked up before then is reported as
 * illegal. Each failure is logged, reported through SDKHandle.onSDKInitFail with its own code, and
 * answered with null, so callers must check the result.
 */
package com.norvimex.sdk.plugins.factory;

import android.app.Activity;
import android.util.Log;

import com.norvimex.sdk.EgmSDK;
import com.norvimex.sdk.constant.ResponseCode;
import com.norvimex.sdk.handle.SDKHandle;
import com.norvimex.sdk.plugins.impl.PayPluginImpl;
import com.norvimex.sdk.plugins.impl.UserPluginImpl;
import com.norvimex.sdk.util.CommUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * 插件类
 *
 */
public class PluginFactory {

    public final static String TAG = PluginFactory.class.getSimpleName();
    /**
     * Maps a plugin type to a fully qualified class name; only loadPluginInfo fills it.
     */
    private Map<Integer, String> _pluginPool = new HashMap<>();

    /**
     * The enum constant, and with it the single factory, is created when the enum class is first
     * initialized by a call to me().
     */
    private static enum PluginFactorySingleton {
        INSTANCE;

        private PluginFactory instance = new PluginFactory();
    }

    private PluginFactory() {
    }

    /**
     * 获得唯一实例
     */
    public static PluginFactory me() {
        return PluginFactorySingleton.INSTANCE.instance;
    }

    /**
     * 初始化插件信息
     */
    public void init() {
        // Calling init more than once just overwrites the same two entries.
        loadPluginInfo();
    }

    /**
     * 插件池里是否存在此插件
     *
     * @return true:存在；false:不存在
     */
    private boolean isSupportPlugin(int pluginType) {
        return _pluginPool.containsKey(pluginType);
    }

    /**
     * 获得插件类名
     *
     * @return 插件类名
     */
    private String getPluginName(int pluginType) {
        String result = null;
        if (_pluginPool.containsKey(pluginType)) {
            result = _pluginPool.get(pluginType);
        }
        return result;
    }

    /**
     * 加载插件信息
     */
    private void loadPluginInfo() {
        // Type 1 maps to the user plugin and type 2 to the payment plugin; callers of initPlugin
        // pass these numbers.
        _pluginPool.put(1, UserPluginImpl.class.getName());
        _pluginPool.put(2, PayPluginImpl.class.getName());
    }

    /**
     * 取得有效的插件类
     *
     * @return 插件类对象
     */
    public Object initPlugin(int pluginType) {
        Object instance = null;
        try {
            if (!isSupportPlugin(pluginType)) {
                Log.e(TAG, String.format("此插件为非法插件类型:%s", pluginType));
                SDKHandle.onSDKInitFail(ResponseCode.Environment.ILLEGAL_PLUGIN_TYPE_VALUE);
                return instance;
            }

            // null2String turns a null name into text, so the empty check below also covers a type
            // that maps to null.
            String pluginName = CommUtil.null2String(getPluginName(pluginType));
            if (pluginName.equals("")) {
                Log.e(TAG, String.format("未找到相应的插件:%s", pluginType));
                SDKHandle.onSDKInitFail(ResponseCode.Environment.PLUGIN_UNLOAD_ERROR_VALUE);
                return instance;
            }

            // Each plugin class must declare a constructor that takes exactly one Activity;
            // otherwise NoSuchMethodException leads to PLUGIN_INIT_ERROR and a null result.
            Class<?> pluginClass = Class.forName(pluginName);
            Activity activity = EgmSDK.me().getActivity();
            Constructor<?> constructor = pluginClass.getDeclaredConstructor(Activity.class);
            instance = constructor.newInstance(activity);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
            Log.e(TAG, String.format("取得插件类[%s]时出错:%s", pluginType, e));
            SDKHandle.onSDKInitFail(ResponseCode.Environment.PLUGIN_INIT_ERROR_VALUE);
        }
        return instance;
    }
}
