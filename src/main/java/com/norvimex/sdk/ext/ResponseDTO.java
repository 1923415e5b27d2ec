/*
 * Describes the outcome of an SDK operation as a code, a success flag, a message and a data
 * payload, built fluently from me(). Each setter returns this, and the short forms code, msg,
 * data, asTrue and asFalse write the same fields as the setX versions, so calls can be chained in
 * any order. A fresh instance has Flag false, Code 0 and null Msg and Data, so it reads as an
 * error until asTrue or setFlag(true) is called.
 */
package com.norvimex.sdk.ext;

import com.norvimex.sdk.util.CommUtil;

import java.io.Serializable;

/**
 * 响应对象信息
 */
public class ResponseDTO implements Serializable {

    /**
     * 响应码
     */
    private int Code;

    /**
     * 返回数据
     */
    private Object Data;

    /**
     * 是否成功
     */
    private boolean Flag;

    /**
     * 响应消息
     */
    private String Msg;

    public static ResponseDTO me() {
        return new ResponseDTO();
    }

    public int getCode() {
        return Code;
    }

    public ResponseDTO setCode(int code) {
        Code = code;
        return this;
    }

    public boolean isFlag() {
        return Flag;
    }

    public ResponseDTO setFlag(boolean flag) {
        Flag = flag;
        return this;
    }

    public String getMsg() {
        return Msg;
    }

    public ResponseDTO setMsg(String msg) {
        Msg = msg;
        return this;
    }

    public Object getData() {
        return Data;
    }

    public ResponseDTO setData(Object data) {
        Data = data;
        return this;
    }

    public ResponseDTO asTrue() {
        this.Flag = true;
        return this;
    }

    public ResponseDTO asFalse() {
        this.Flag = false;
        return this;
    }

    public ResponseDTO msg(String msg) {
        this.Msg = msg;
        return this;
    }

    public ResponseDTO data(Object data) {
        this.Data = data;
        return this;
    }

    public ResponseDTO code(int code) {
        this.Code = code;
        return this;
    }

    /**
     * Reads only Flag; Code is not consulted, so a nonzero code with Flag true still counts as OK.
     */
    public boolean beOK() {
        return this.Flag;
    }

    public boolean beError() {
        return !this.Flag;
    }

    public boolean msgEmpty() {
        return CommUtil.isEmpty(Msg);
    }
}
