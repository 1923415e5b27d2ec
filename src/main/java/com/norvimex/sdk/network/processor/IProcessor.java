/*
 * Contract for a strategy that turns a prepared Http request into a ResponseDTO.
 */
package com.norvimex.sdk.network.processor;

import com.norvimex.sdk.ext.ResponseDTO;
import com.norvimex.sdk.network.bean.Http;

public interface IProcessor {
    ResponseDTO doProcess(Http http);
}
