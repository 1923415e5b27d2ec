/*
 * Base for plugins that need a host Activity: the activity is fixed at construction and subclasses
 * read it through getActivity.
 */
package com.norvimex.sdk.plugins;

import android.app.Activity;

/**
 * 插件组件抽象类
 */
public abstract class AbstractPlugin {
    /**
     * 当前宿主activity
     */
    private Activity _activity;

    public AbstractPlugin(Activity activity) {
        this._activity = activity;
    }

    /**
     * 获得宿主activity
     *
     * @return 宿主activity
     */
    protected Activity getActivity() {
        return _activity;
    }
}
