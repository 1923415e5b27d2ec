/*
 * Collects HTTP request header values in named fields plus a free-form extension map, and turns
 * them into a header-name to value-list map in buildHeaderFields. Setters only store values;
 * defaults are applied when the map is built, and extension entries are merged in last through
 * HeaderHandle.setHeader. The returned map is new on each call, but the defaults are written back
 * into this object's fields.
 */
package com.norvimex.sdk.network.bean;

import com.norvimex.sdk.network.handle.HeaderHandle;
import com.norvimex.sdk.util.CommUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Header请求头
 */
public class HeaderFields {

    /**
     * accept -- 接受类型
     */
    private String Accept;

    /**
     * accept_encoding -- 接受编码
     */
    private String Accept_Encoding;

    /**
     * accept_language -- 接受语言
     */
    private String Accept_Language;

    /**
     * connection -- 连接类型
     */
    private String Connection;

    /**
     * cookie -- 会话信息
     */
    private String Cookie;

    /**
     * host -- 地址和端口号
     */
    private String Host;

    /**
     * referer -- 来源地址
     */
    private String Referer;

    /**
     * user_agent -- 用户浏览器版本
     */
    private String User_Agent;

    /**
     * UA_CPU -- 客户端CPU类型
     */
    private String UA_CPU;

    /**
     * pragma -- 是否缓存
     */
    private String Pragma;

    /**
     * content_type -- 请求类型
     */
    private String Content_Type;

    /**
     * 扩展请求头，用于动态传参
     */
    private Map<String, List<String>> ExtendHeader = new HashMap<String, List<String>>();

    public String getAccept() {
        return Accept;
    }

    public void setAccept(String accept) {
        Accept = accept;
    }

    public String getAccept_Encoding() {
        return Accept_Encoding;
    }

    public void setAccept_Encoding(String accept_Encoding) {
        Accept_Encoding = accept_Encoding;
    }

    public String getAccept_Language() {
        return Accept_Language;
    }

    public void setAccept_Language(String accept_Language) {
        Accept_Language = accept_Language;
    }

    public String getConnection() {
        return Connection;
    }

    public void setConnection(String connection) {
        Connection = connection;
    }

    public String getCookie() {
        return Cookie;
    }

    public void setCookie(String cookie) {
        Cookie = cookie;
    }

    public String getHost() {
        return Host;
    }

    public void setHost(String host) {
        Host = host;
    }

    public String getReferer() {
        return Referer;
    }

    public void setReferer(String referer) {
        Referer = referer;
    }

    public String getUser_Agent() {
        return User_Agent;
    }

    public void setUser_Agent(String user_Agent) {
        User_Agent = user_Agent;
    }

    public String getUA_CPU() {
        return UA_CPU;
    }

    public void setUA_CPU(String UA_CPU) {
        this.UA_CPU = UA_CPU;
    }

    public String getPragma() {
        return Pragma;
    }

    public void setPragma(String pragma) {
        Pragma = pragma;
    }

    public String getContent_Type() {
        return Content_Type;
    }

    public void setContent_Type(String content_Type) {
        Content_Type = content_Type;
    }

    /**
     * Returns the live map, not a copy, so entries added through it are included the next time
     * buildHeaderFields runs.
     */
    public Map<String, List<String>> getExtendHeader() {
        return ExtendHeader;
    }

    /**
     * Passing null is allowed; buildHeaderFields then skips the extension step.
     */
    public void setExtendHeader(Map<String, List<String>> extendHeader) {
        ExtendHeader = extendHeader;
    }

    /**
     * 组装请求头信息
     *
     * @return 返回组装后的请求头
     */
    public Map<String, List<String>> buildHeaderFields() {

        if (Accept == null) Accept = "*/*";
        if (Accept_Language == null) Accept_Language = "zh-cn";
        if (User_Agent == null) User_Agent = "Mozilla/5.0 ( compatible )";
        if (UA_CPU == null) UA_CPU = "x86";
        if (Accept_Encoding == null) Accept_Encoding = "gzip,deflate";
        if (Pragma == null) Pragma = "no-cache";
        if (Content_Type == null) Content_Type = "application/x-www-form-urlencoded";

        // Each value is wrapped in Collections.singletonList, which cannot be modified, so a
        // caller needing more values for a standard header must replace its list rather than add
        // to it.
        Map<String, List<String>> headerFields = new HashMap<String, List<String>>();
        headerFields.put("Accept", Collections.singletonList(Accept));
        // Referer, Host and Cookie get no default; they pass through CommUtil.null2String for the
        // map only, and their fields stay null.
        headerFields.put("Referer", Collections.singletonList(CommUtil.null2String(Referer)));
        headerFields.put("Accept-Language", Collections.singletonList(Accept_Language));
        headerFields.put("User-Agent", Collections.singletonList(User_Agent));
        headerFields.put("UA-CPU", Collections.singletonList(UA_CPU));
        headerFields.put("Accept-Encoding", Collections.singletonList(Accept_Encoding));
        headerFields.put("Host", Collections.singletonList(CommUtil.null2String(Host)));
        headerFields.put("Pragma", Collections.singletonList(Pragma));
        headerFields.put("Cookie", Collections.singletonList(CommUtil.null2String(Cookie)));
        headerFields.put("Content-Type", Collections.singletonList(Content_Type));

        //扩展Header
        if (ExtendHeader != null && !ExtendHeader.isEmpty()) {
            // Extension entries go in after the ten standard ones, so how a key such as
            // Content-Type that is already present gets handled depends on HeaderHandle.setHeader.
            for (Map.Entry<String, List<String>> extItems : ExtendHeader.entrySet()) {
                HeaderHandle.setHeader(headerFields, extItems.getKey(), extItems.getValue());
            }
        }

        return headerFields;
    }

}
