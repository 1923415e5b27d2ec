/*
 * Queues a RequestTask on the shared ConfigFinal.SERVICE pool; a null task is dropped silently
 * without error.
 */
package com.norvimex.sdk.network;

import com.norvimex.sdk.network.constant.ConfigFinal;
import com.norvimex.sdk.network.task.RequestTask;

/**
 * 接口提供
 */
public class EgmSDKHttpKit {

    /**
     * 提交请求任务
     *
     * @param task 请求任务
     */
    public static void submit(RequestTask task) {
        if (task == null) return;

        //线程池处理
        ConfigFinal.SERVICE.submit(task);
    }

}
