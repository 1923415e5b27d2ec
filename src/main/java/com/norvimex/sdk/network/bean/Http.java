/*
 * Holds the settings and results of a single HTTP exchange in one mutable bean: request inputs
 * such as the URL, URI, method, content type, body bytes, headers and timeouts, and response
 * outputs such as the status code, message, content encoding and length. It has no logic; each
 * field has a plain getter and setter with no checks. Until set, the int fields read 0 and the
 * object fields null.
 */
package com.norvimex.sdk.network.bean;

import java.util.List;
import java.util.Map;

/**
 * HTTP请求构成
 */
public class Http {

    /**
     * 读取超时时间
     */
    private int ReadTimeout;

    /**
     * 连接超时时间
     */
    private int ConnectTimeout;

    /**
     * 请求地址
     */
    private String URI;

    /**
     * 访问地址
     */
    private String URLAddress;

    /**
     * 协议类型
     */
    private String Protocol;

    /**
     * 请求主机
     */
    private String Host;

    /**
     * 请求类型
     */
    private String Method;

    /**
     * 内容类型
     */
    private String ContentType;

    /**
     * 正文内容
     */
    private byte[] Content;

    /**
     * 响应消息
     */
    private String ResponseMessage;

    /**
     * 响应代码
     */
    private int ResponseCode;

    /**
     * 响应Content编码
     */
    private String ContentEncoding;

    /**
     * 响应内容长度
     */
    private int ContentLength;

    /**
     * 头部内容信息
     */
    private Map<String, List<String>> HeaderFieldMap;

    public String getProtocol() {
        return Protocol;
    }

    public void setProtocol(String protocol) {
        Protocol = protocol;
    }

    /**
     * The array itself is returned, not a copy, so changes made by the caller alter the body this
     * object holds.
     */
    public byte[] getContent() {
        return Content;
    }

    /**
     * Stores the caller's array by reference; modifying it afterwards changes the content seen
     * here.
     */
    public void setContent(byte[] content) {
        Content = content;
    }

    public String getURI() {
        return URI;
    }

    public void setURI(String URI) {
        this.URI = URI;
    }

    public int getReadTimeout() {
        return ReadTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        ReadTimeout = readTimeout;
    }

    /**
     * Like the body, the header map is shared with the caller rather than copied.
     */
    public Map<String, List<String>> getHeaderFieldMap() {
        return HeaderFieldMap;
    }

    public void setHeaderFieldMap(Map<String, List<String>> headerFieldMap) {
        HeaderFieldMap = headerFieldMap;
    }

    public int getConnectTimeout() {
        return ConnectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        ConnectTimeout = connectTimeout;
    }

    public String getHost() {
        return Host;
    }

    public void setHost(String host) {
        Host = host;
    }

    public String getContentType() {
        return ContentType;
    }

    public void setContentType(String contentType) {
        ContentType = contentType;
    }

    public String getMethod() {
        return Method;
    }

    public void setMethod(String method) {
        Method = method;
    }

    public String getURLAddress() {
        return URLAddress;
    }

    public void setURLAddress(String URLAddress) {
        this.URLAddress = URLAddress;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        ResponseMessage = responseMessage;
    }

    /**
     * Reads 0 until setResponseCode is called, so 0 marks a response that was never filled in
     * rather than a real HTTP status.
     */
    public int getResponseCode() {
        return ResponseCode;
    }

    public void setResponseCode(int responseCode) {
        ResponseCode = responseCode;
    }

    public String getContentEncoding() {
        return ContentEncoding;
    }

    public void setContentEncoding(String contentEncoding) {
        ContentEncoding = contentEncoding;
    }

    /**
     * Being an int, the stored length cannot exceed Integer.MAX_VALUE.
     */
    public int getContentLength() {
        return ContentLength;
    }

    public void setContentLength(int contentLength) {
        ContentLength = contentLength;
    }

}
