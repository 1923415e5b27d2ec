package com.norvimex.sdk.network.callback;

import com.norvimex.sdk.ext.ResponseDTO;

/**
 * Receives the final ResponseDTO once a request has finished, whether it succeeded or failed.
 */
public interface INetworkCallBack {

    /**
     * 页面回调
     * @param finalResponseDTO 返回来的 ResponseDTO 对象
     */
    void callback(ResponseDTO finalResponseDTO);
}
