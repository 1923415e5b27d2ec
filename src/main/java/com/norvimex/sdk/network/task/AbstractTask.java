/*
 * Base for a runnable network job: subclasses supply URL, method, limits, headers, parameters and
 * a callback through the abstract getters, and run() reads them once, builds an Http request with
 * a RequestContext and hands both to RequestHandle with a DefaultProcessor. The resulting
 * ResponseDTO is then passed to the callback, if any, on the same thread that ran the task. A
 * missing method falls back to GET and a missing retry count to 50.
 */
package com.norvimex.sdk.network.task;

import com.norvimex.sdk.ext.ResponseDTO;
import com.norvimex.sdk.network.bean.Http;
import com.norvimex.sdk.network.callback.INetworkCallBack;
import com.norvimex.sdk.network.context.RequestContext;
import com.norvimex.sdk.network.handle.RequestHandle;
import com.norvimex.sdk.network.processor.impl.DefaultProcessor;
import com.norvimex.sdk.util.CommUtil;
import com.norvimex.sdk.util.SignUtil;

import java.util.List;
import java.util.Map;

/**
 * 任务单元
 */
public abstract class AbstractTask implements Runnable {

    @Override
    public void run() {
        // Getters are read only at this point, so the values used are those the task holds when
        // run() starts; an empty URL makes doSend throw, and the exception leaves run() before any
        // callback.
        ResponseDTO dto = doSend(getRequestURL(), getRequestMethod(), getRedirectCount(),
                getHeaderMap(), getParamsMap(), getConnectionTimeout(), getReadTimeout());

        INetworkCallBack callBack = getNetworkCallBack();
        // A null callback is allowed; the response is then dropped.
        if (callBack != null) {
            callBack.callback(dto);
        }
    }

    /**
     * 发送数据
     *
     * @param requestURL     请求的URL
     * @param requestMethod  请求的方式
     * @param redirectCount  请求的发送的最大次数
     * @param headerMap      请求头
     * @param paramsMap      请求参数
     * @param connectTimeOut 连接超时时间
     * @param readTimeOut    读取超时时间
     * @return 返回结果
     */
    private ResponseDTO doSend(String requestURL, String requestMethod, int redirectCount, Map<String, List<String>> headerMap, Map<String, String> paramsMap, int connectTimeOut, int readTimeOut) {
        //参数检查处理
        if (CommUtil.null2String(requestURL).equals("")) {
            throw new IllegalArgumentException("参数[RequestURL]不允许为空，请先调用requestURL(String requestURL)方法！");
        }

        if (CommUtil.null2String(requestMethod).equals("")) {
            requestMethod = "GET";
        }

        // Only a positive value replaces 50: with redirectCount 3 the context gets 3, with 0 it
        // keeps 50.
        int maxRetryCount = 50;
        if (CommUtil.null2Int(redirectCount) > 0) {
            maxRetryCount = redirectCount;
        }

        String paramStr = "";
        if (paramsMap != null && !paramsMap.isEmpty()) {
            paramStr = SignUtil.getParamLink(paramsMap);
        }

        Http request = new Http();
        request.setURLAddress(requestURL);
        request.setMethod(requestMethod);
        request.setReadTimeout(readTimeOut);
        request.setConnectTimeout(connectTimeOut);
        // Parameters become the request body bytes in the platform default charset; with no
        // parameters the body is null rather than an empty array, even for GET.
        request.setContent(CommUtil.null2String(paramStr).equals("")?null:paramStr.getBytes());
        request.setHeaderFieldMap(headerMap);

        RequestContext context = new RequestContext();
        context.setMaxRetryCount(maxRetryCount);
        // A new processor and context are created per call, so no retry state is shared between
        // tasks.
        return RequestHandle.doWork(new DefaultProcessor(), request, context);
    }

    /**
     * 定义请求的方式
     *
     * @return 请求的方式，GET和POST请求
     */
    public abstract String getRequestMethod();

    /**
     * 定义请求的URL包含URL的参数
     *
     * @return 请求的URL地址
     */
    public abstract String getRequestURL();

    /**
     * 定义请求参数
     *
     * @return 请求参数
     */
    public abstract Map<String, String> getParamsMap();

    /**
     * 连接超时时间
     *
     * @return 连接超时时间，单位毫秒
     */
    public abstract int getConnectionTimeout();

    /**
     * 读取超时时间
     *
     * @return 读取超时时间，单位毫秒
     */
    public abstract int getReadTimeout();

    /**
     * 定义重定向的最大次数
     *
     * @return 最大请求次数
     */
    public abstract int getRedirectCount();

    /**
     * 定义请求头信息
     *
     * @return 请求头
     */
    public abstract Map<String, List<String>> getHeaderMap();

    /**
     * 定义结果回调函数
     *
     * @return 回调函数
     */
    public abstract INetworkCallBack getNetworkCallBack();
}
