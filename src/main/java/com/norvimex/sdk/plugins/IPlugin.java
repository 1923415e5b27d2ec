package com.norvimex.sdk.plugins;

/**
 * 插件接口，描述具体业务插件的动作
 */
public interface IPlugin {
}
