package com.norvimex.sdk.network.constant;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络框架常量
 */
public class ConfigFinal {

    /**
     * 执行请求任务的线程池
     */
    public static final ExecutorService SERVICE = Executors.newCachedThreadPool();
}
