package com.norvimex.sdk.util;

/**
 * @classname: HttpUtil
 * @description: http工具类
 */
public class HttpUtil {

    /**
    * @description: 检查请求URL是否为空，并补全
    * @param: requestUrl 请求地址
    * @return: String 请求URL
    */
    public static String checkRequestURL(String requestUrl) {
        // Null or "" throws IllegalArgumentException; whitespace passes.
        checkNull(requestUrl);
        if (!requestUrl.startsWith("http://") && !requestUrl.startsWith("https://")) {
            return "http://".concat(requestUrl);
        } else {
            return requestUrl;
        }
    }

    /**
     * @description: 检查请求路径是否为空
     * @param: requestUrl 请求路径
     * @exception IllegalArgumentException
     */
    private static void checkNull(String requestUrl) {
        if (CommUtil.null2String(requestUrl).equals("")) {
            throw new IllegalArgumentException("请求地址不允许为空，则输入正确的请求路径！");
        }
    }

    /**
     * @description: 获取主机信息
     * @param: requestUrl 请求路径
     * @return: String 主机信息
     */
    public static String getHost(String requestUrl) {
        if (CommUtil.null2String(requestUrl).equals("")) {
            return "";
        }

        requestUrl = requestUrl.toLowerCase();
        // The query is cut first so a "/" inside it cannot end the host early.
        if (requestUrl.contains("?")) {
            requestUrl = requestUrl.substring(0, requestUrl.indexOf("?"));
        }

        if (requestUrl.startsWith("http://") || requestUrl.startsWith("https://")) {
            requestUrl = requestUrl.substring(requestUrl.indexOf("://") + 3);
        }

        if (requestUrl.contains("/")) {
            return requestUrl.substring(0, requestUrl.indexOf("/"));
        }

        return requestUrl;
    }
}
