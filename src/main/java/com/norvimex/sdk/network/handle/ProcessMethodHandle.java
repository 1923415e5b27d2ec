/*
 * Sends one HTTP request through HttpURLConnection and wraps the outcome in a ResponseDTO. doPost
 * writes the content as the request body, while doGet appends it to the URL as a query string.
 * Both copy the header map into request properties, then hand the connection to processResult.
 * processResult reads the body, unzipping it when needed, and copies the response status, type,
 * length and headers into a new Http. Success carries that Http as data, and any exception becomes
 * a failure whose data is the exception message; the connection is disconnected in finally either
 * way.
 */
package com.norvimex.sdk.network.handle;

import com.norvimex.sdk.ext.ResponseDTO;
import com.norvimex.sdk.network.bean.Http;
import com.norvimex.sdk.util.CommUtil;
import com.norvimex.sdk.util.HttpUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * 请求处理方法实现类
 */
public class ProcessMethodHandle {

    /**
     * The Host header is taken from http.getURLAddress(), not from the urlAddress parameter, and
     * it is written into the caller's own header map, replacing any Host values already there.
     */
    public static ResponseDTO doPost(String urlAddress, Http http) {

        DataOutputStream dos = null;
        OutputStream os = null;
        HttpURLConnection conn = null;
        ResponseDTO responseDTO = ResponseDTO.me();
        try {
            // The cast only holds for http or https URLs; any other scheme throws
            // ClassCastException, which the catch below turns into a failure result.
            conn = (HttpURLConnection) new URL(urlAddress).openConnection();
            // Output must be enabled, or the getOutputStream call used for the body would fail.
            conn.setDoOutput(Boolean.TRUE);
            conn.setDoInput(Boolean.TRUE);
            conn.setUseCaches(Boolean.FALSE);

            String method = http.getMethod();
            conn.setRequestMethod(method);
            int connectTimeout = http.getConnectTimeout();
            int readTimeout = http.getReadTimeout();
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);

            Map<String, List<String>> headerFieldMap = http.getHeaderFieldMap();
            List<String> hosts = Collections.singletonList(HttpUtil.getHost(http.getURLAddress()));
            HeaderHandle.setHeader(headerFieldMap, "Host", hosts);
            // 针对自定义的 header 需要这里处理
            for (Map.Entry<String, List<String>> entry : headerFieldMap.entrySet()) {
                String key = entry.getKey();
                List<String> value = entry.getValue();
                // Non-null values are joined with ";" and the trailing separator is dropped, so
                // ["a", null, "b"] becomes "a;b;" and then "a;b". An empty or all-null list still
                // sets the header, with an empty value.
                String headerValue = "";
                for (String v: value) {
                    if (v == null) {
                        continue;
                    }
                    headerValue += v + ";";
                }
                if (!CommUtil.null2String(headerValue).equals("")) {
                    headerValue = headerValue.substring(0, headerValue.length() - 1);
                }
                conn.setRequestProperty(key, headerValue);
            }
            // 设置URL的重定向
            conn.setInstanceFollowRedirects(Boolean.TRUE);

            byte[] content = http.getContent();
            // When there is no content, no output stream is opened, and the request is sent when
            // processResult asks for the response code.
            if (content != null) {
                os = conn.getOutputStream();
                dos = new DataOutputStream(os);
                dos.write(content);
                dos.flush();
                os.flush();
                os.close();
            }

            Http httpRe =  processResult(conn, method, connectTimeout, readTimeout);
            // For status 400 and above, getInputStream in processResult throws, so those responses
            // arrive here as failures, not as an Http.
            responseDTO.asTrue().msg("请求成功！").data(httpRe);
        } catch (Exception e) {
            // On failure the data is a String rather than an Http, so callers must check for an
            // error before casting.
            responseDTO.asFalse().msg("请求异常！").data(e.getMessage());
        } finally {
            // A close error here turns a result that was already successful into a failure.
            if (dos != null) {
                try {
                    dos.close();
                } catch (IOException e) {
                    responseDTO.asFalse().msg("请求异常！").data(e.getMessage());
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    responseDTO.asFalse().msg("请求异常！").data(e.getMessage());
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }

        return responseDTO;
    }

    public static ResponseDTO doGet(String urlAddress, Http http){

        ResponseDTO responseDTO = ResponseDTO.me();
        HttpURLConnection conn = null;
        try {
            String urlFinalAddress = urlAddress;
            // 若content 有值，则需要拼接 URL
            byte[] contentByte = http.getContent();
            if (contentByte != null) {
                String content = new String(contentByte, StandardCharsets.UTF_8);
                urlFinalAddress += ("?" + content);
            }
            conn = (HttpURLConnection) new URL(urlFinalAddress).openConnection();
            // A GET sends no body, and unlike doPost this path never sets a Host header.
            conn.setDoOutput(Boolean.FALSE);
            conn.setDoInput(Boolean.TRUE);
            conn.setUseCaches(Boolean.FALSE);

            String method = http.getMethod();
            conn.setRequestMethod(method);

            int connectTimeout = http.getConnectTimeout();
            int readTimeout = http.getReadTimeout();
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);

            Map<String, List<String>> headerField = http.getHeaderFieldMap();
            // 针对自定义的 header 需要这里处理
            for (Map.Entry<String, List<String>> entry : headerField.entrySet()) {
                String key = entry.getKey();
                List<String> value = entry.getValue();
                String headerValue = "";
                for (String v: value) {
                    if (v == null) {
                        continue;
                    }
                    headerValue += v + ";";
                }
                if (!CommUtil.null2String(headerValue).equals("")) {
                    headerValue = headerValue.substring(0, headerValue.length() - 1);
                }
                conn.setRequestProperty(key, headerValue);
            }
            conn.connect();

            Http httpRe =  processResult(conn, method, connectTimeout, readTimeout);
            responseDTO.asTrue().msg("请求成功！").data(httpRe);
        } catch (Exception e) {
            responseDTO.asFalse().msg("请求异常！").data(e.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        return responseDTO;
    }

    /**
     * 对处理结果处理
     * @param conn HttpURLConnection
     * @throws IOException io exception
     */
    public static Http processResult(HttpURLConnection conn,
                                 String method,
                                 int connectTimeout,
                                 int readTimeout) throws IOException {
        // The response code is read first, which sends the request if it has not gone yet; the
        // body is read afterwards through a 4086-byte buffer.
        Http httpRe = new Http();
        // 获取返回的请求码
        int responseCode = conn.getResponseCode();
        // 定义输出流（用于输出到指定的字符数组中）
        ByteArrayOutputStream bOS = new ByteArrayOutputStream();
        // 读取数据的缓存
        byte[] buffer = new byte[4086];
        // 获取返回的内容是否有 GZIP 的压缩
        String contentEncoding = conn.getContentEncoding();
        // 得到输入流
        InputStream in = conn.getInputStream();
        // 若值为 GZIP，则使用 GZIPInputStream 进行包装 InputStream
        if (CommUtil.null2String(contentEncoding).equals("gzip")) {
            in = new GZIPInputStream(in);
        }

        // The body is read to end of stream, so the whole response is held in memory. The gzip
        // test is an exact lowercase match.
        int len = 0;
        while ((len = in.read(buffer)) != -1) {
            bOS.write(buffer, 0, len);
            bOS.flush();
        }
        // 获取 http 服务端返回的header的键值对
        Map<String, List<String>> headerField = conn.getHeaderFields();
        // 获取 服务端返回的类型
        String contentType = conn.getContentType();
        // 获取 服务端返回的长度
        int contentLength = conn.getContentLength();

        // 输出的字节
        byte[] contentBy = bOS.toByteArray();
        // getContentLength gives -1 when the server sends no length, so the stored length can
        // differ from contentBy.length.
        httpRe.setContent(contentBy);
        httpRe.setMethod(method);// 请求类型
        httpRe.setConnectTimeout(connectTimeout);// 连接超时时间
        httpRe.setReadTimeout(readTimeout);// 读取超时时间
        httpRe.setContentEncoding(contentEncoding);// 当前的编码
        httpRe.setResponseCode(responseCode);// 拿到服务端返回的码
        httpRe.setContentType(contentType);// 获取 服务端返回的类型
        httpRe.setContentLength(contentLength);// 获取 服务端返回的长度
        httpRe.setHeaderFieldMap(headerField);// http 服务端返回的header的键值对

        bOS.close();
        in.close();

        return httpRe;
    }

}
