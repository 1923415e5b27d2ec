/*
 * Fluent, mutable request builder: each setter stores one value and returns this, and the
 * AbstractTask getters expose those values when the task runs. Headers start from the defaults
 * built by HeaderFields, parameters are created lazily, and timeouts stay 0 unless their setters
 * run. autoRun passes the finished task to EgmSDKHttpKit.submit; as a Runnable it can also be run
 * directly.
 */
package com.norvimex.sdk.network.task;

import com.norvimex.sdk.constant.EgmSDKConstant;
import com.norvimex.sdk.network.EgmSDKHttpKit;
import com.norvimex.sdk.network.bean.HeaderFields;
import com.norvimex.sdk.network.callback.INetworkCallBack;
import com.norvimex.sdk.network.handle.HeaderHandle;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestTask extends AbstractTask {
    private String RequestURL;
    private String RequestMethod;
    /**
     * 0 by default, which AbstractTask treats as no limit given and replaces with 50.
     */
    private int RedirectCount;
    private Map<String, List<String>> HeaderMap;
    private Map<String, String> ParamsMap;
    private int ConnectionTimeout;
    private int ReadTimeout;
    private INetworkCallBack callBack;

    public RequestTask() {
        // Every new task starts with the default header set, so header(...) adds to it instead of
        // to an empty map.
        HeaderMap = new HeaderFields().buildHeaderFields();
    }

    /**
     * Returns a fresh instance on each call, so chained settings never leak between requests.
     */
    public static RequestTask me() {
        return new RequestTask();
    }

    @Override
    public String getRequestURL() {
        return RequestURL;
    }

    /**
     * 请求的URL，包含URL的参数
     *
     * @param requestURL 请求的URL
     * @return 请求任务本身
     */
    public RequestTask requestURL(String requestURL) {
        this.RequestURL = requestURL;
        return this;
    }

    @Override
    public String getRequestMethod() {
        return RequestMethod;
    }

    /**
     * 请求的方式为POST
     *
     * @return 请求任务本身
     */
    public RequestTask asPost() {
        this.RequestMethod = "POST";
        return this;
    }

    /**
     * 请求的方式为GET
     *
     * @return 请求任务本身
     */
    public RequestTask asGet() {
        this.RequestMethod = "GET";
        return this;
    }

    @Override
    public int getRedirectCount() {
        return RedirectCount;
    }

    /**
     * 重定向的次数
     *
     * @param redirectCount 重定向的次数
     * @return 任务本身
     */
    public RequestTask redirectCount(int redirectCount) {
        this.RedirectCount = redirectCount;
        return this;
    }

    @Override
    public Map<String, List<String>> getHeaderMap() {
        return HeaderMap;
    }

    /**
     * 请求头信息
     *
     * @param headerMap 请求头信息
     * @return 任务本身
     */
    public RequestTask headerMap(Map<String, List<String>> headerMap) {
        // Replaces the whole map, default headers included; later header(...) calls write into the
        // map passed here.
        this.HeaderMap = headerMap;
        return this;
    }

    /**
     * 单独设置请求头
     *
     * @param key      请求头的KEY
     * @param valueArr 请求头KEY的值
     * @return 任务本身
     */
    public RequestTask header(String key, String... valueArr) {
        // A call with no values is ignored, leaving any existing header for that key untouched.
        if (valueArr != null && valueArr.length > 0) {
            // Arrays.asList yields a fixed-size list backed by the varargs array.
            List<String> values = Arrays.asList(valueArr);
            HeaderHandle.setHeader(HeaderMap, key, values);
        }
        return this;
    }

    @Override
    public Map<String, String> getParamsMap() {
        return ParamsMap;
    }

    /**
     * 请求参数
     *
     * @param paramsMap 请求参数
     * @return 任务本身
     */
    public RequestTask paramsMap(Map<String, String> paramsMap) {
        // Stores the caller's map by reference; later paramsMap(key, value) calls add to that same
        // map.
        this.ParamsMap = paramsMap;
        return this;
    }

    /**
     * 请求参数
     *
     * @param key   请求参数的KEY
     * @param value 请求参数KEY的值
     * @return 任务本身
     */
    public RequestTask paramsMap(String key, String value) {
        // Created on first use; a repeated key overwrites the earlier value.
        if (this.ParamsMap == null) {
            this.ParamsMap = new HashMap<>();
        }
        this.ParamsMap.put(key, value);
        return this;
    }

    @Override
    public int getConnectionTimeout() {
        return ConnectionTimeout;
    }

    /**
     * 连接超时时间
     *
     * @param connTimeout 连接超时时间，单位毫秒，默认5秒
     * @return 任务本身
     */
    public RequestTask connectionTimeout(int connTimeout) {
        // Non-positive input selects the SDK default, e.g. 0 or -1 both give
        // EgmSDKConstant.CONNECTION_TIMEOUT.
        this.ConnectionTimeout = (connTimeout <= 0) ? EgmSDKConstant.CONNECTION_TIMEOUT : connTimeout;
        return this;
    }

    @Override
    public int getReadTimeout() {
        return ReadTimeout;
    }

    /**
     * 读取超时时间
     *
     * @param readTimeout 读取超时时间，单位毫秒，默认5秒
     * @return 任务本身
     */
    public RequestTask readTimeout(int readTimeout) {
        // Same rule as connectionTimeout: readTimeout(-5) stores EgmSDKConstant.READ_TIMEOUT.
        this.ReadTimeout = (readTimeout <= 0) ? EgmSDKConstant.READ_TIMEOUT : readTimeout;
        return this;
    }

    public INetworkCallBack getCallBack() {
        return callBack;
    }

    public RequestTask setCallBack(INetworkCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * 提交任务给网络操作框架自动处理
     */
    public void autoRun() {
        EgmSDKHttpKit.submit(this);
    }

    @Override
    public INetworkCallBack getNetworkCallBack() {
        // Returns the same field as getCallBack, the one setCallBack fills.
        return callBack;
    }
}
