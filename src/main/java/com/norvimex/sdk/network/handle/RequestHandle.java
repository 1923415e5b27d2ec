/*
 * Runs a request through an IProcessor and follows 301, 302 and 303 responses by calling itself
 * with the Location URL. The RetryCount in RequestContext is shared across these calls and grows
 * by one for each redirect. With a MaxRetryCount of 3, requests run at counts 1, 2 and 3, and the
 * call at count 4 returns only a message. Other status codes, and processor errors, are returned
 * unchanged.
 */
package com.norvimex.sdk.network.handle;

import com.norvimex.sdk.ext.ResponseDTO;
import com.norvimex.sdk.network.bean.Http;
import com.norvimex.sdk.network.context.RequestContext;
import com.norvimex.sdk.network.processor.IProcessor;

import java.util.List;

/**
 * 请求执行流
 */
public class RequestHandle {

    /**
     * 根据 IProcessor 处理对象执行请求，遇到 301/302/303 时按 Location 继续请求
     */
    public static ResponseDTO doWork(IProcessor iProcessor, Http http, RequestContext context) {

        ResponseDTO response = ResponseDTO.me();

        // 记录执行次数
        int remainedTimes = context.getRetryCount();
        // This returned response has a message only, with no data and no explicit success or
        // failure flag.
        if (remainedTimes > context.getMaxRetryCount()) {
            return response.msg("重定向次数过多，系统自动请求解析！");
        }

        // 开始处理
        response = iProcessor.doProcess(http);

        if (response.beError()) {
            return response;
        }

        // 拿到返回的结果
        Http httpRe = (Http) response.getData();
        int responseCode = httpRe.getResponseCode();

        // 301 302 303
        if (responseCode != 200) {
            if (responseCode == 302 || responseCode == 301 || responseCode == 303) {
                remainedTimes++;
                context.setRetryCount(remainedTimes);
                // The Location header, when present, overrides this URL. The context keeps its
                // raised count, so reusing it for a new request starts nearer the limit.
                http.setURLAddress(httpRe.getURLAddress());
                List<String> headerValueList = httpRe.getHeaderFieldMap().get("Location");
                if (headerValueList != null && ! headerValueList.isEmpty()) {
                    http.setURLAddress(headerValueList.get(0));
                }
                response = doWork(iProcessor, http, context);
            }
        }

        return response;
    }
}
