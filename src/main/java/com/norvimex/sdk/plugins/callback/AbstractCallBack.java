/*
 * Network callback that turns a ResponseDTO into a JSONObject for subclasses: the Http content
 * bytes are decoded to text, parsed as JSON and passed to doBusiness. Decode and parse problems
 * are logged and shown as toasts.
 */
package com.norvimex.sdk.plugins.callback;

import android.util.Log;

import com.norvimex.sdk.ext.ResponseDTO;
import com.norvimex.sdk.network.bean.Http;
import com.norvimex.sdk.network.callback.INetworkCallBack;
import com.norvimex.sdk.util.CommUtil;
import com.norvimex.sdk.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractCallBack implements INetworkCallBack {
    private static final String TAG = AbstractCallBack.class.getSimpleName();

    @Override
    public void callback(ResponseDTO dto) {
        // A transport error shows a toast and reaches doBusiness as a failed reply, so the login
        // or payment callback reports it.
        if (dto.beError()) {
            //SDK请求服务器或处理请求时出现了错误
            ToastUtil.showShort("与SDK服务器交互失败，请检查重试！");
            this.doBusiness(new JSONObject(Collections.singletonMap("flag", false)));
            return;
        }

        // The cast assumes that on success the DTO's data is the Http object holding the response
        // body.
        Http vo = (Http) dto.getData();
        byte[] arr = vo.getContent();
        String resultStr = "";
        try {
            resultStr = CommUtil.byte2String(arr);
        } catch (UnsupportedEncodingException e) {
            // If decoding fails, resultStr stays empty and the parse below still runs on it.
            Log.e(TAG, "把byte转换为String时出错", e);
            ToastUtil.showShort("解析SDK服务器响应内容时出错，请检查重试！");
        }

        JSONObject resultJson = null;
        try {
            resultJson = new JSONObject(resultStr);
        } catch (JSONException e) {
            Log.e(TAG, "将服务器响应的结果转换为JsonObject对象时出错", e);
            ToastUtil.showShort("无法解析为Json对象，请检查重试！");
            // A body that is not a JSON object ends here without calling doBusiness, unlike a
            // transport error.
            return;
        }

        this.doBusiness(resultJson);
    }

    /**
     * 回调函数的具体业务逻辑实现
     */
    public abstract void doBusiness(JSONObject resultJson);
}
