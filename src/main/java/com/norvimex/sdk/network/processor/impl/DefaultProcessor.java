/*
 * Default request strategy: normalizes the Http object's URL through HttpUtil.checkRequestURL,
 * then dispatches to ProcessMethodHandle's POST or GET handler and returns its ResponseDTO
 * unchanged.
 */
package com.norvimex.sdk.network.processor.impl;

import com.norvimex.sdk.ext.ResponseDTO;
import com.norvimex.sdk.network.bean.Http;
import com.norvimex.sdk.network.handle.ProcessMethodHandle;
import com.norvimex.sdk.network.processor.IProcessor;
import com.norvimex.sdk.util.HttpUtil;

/**
 * 网络数据请求默认处理器
 */
public class DefaultProcessor implements IProcessor {
    @Override
    public ResponseDTO doProcess(Http http) {
        String requestURL = HttpUtil.checkRequestURL(http.getURLAddress());
        // The match is exact and case-sensitive, so any other method string, including "post" or
        // "PUT", is sent as GET.
        if (http.getMethod().equals("POST")) {
            return ProcessMethodHandle.doPost(requestURL, http);
        } else {
            return ProcessMethodHandle.doGet(requestURL, http);
        }
    }
}
