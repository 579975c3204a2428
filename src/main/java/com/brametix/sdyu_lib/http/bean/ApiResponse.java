/*
 * Generic envelope for a server reply, with a getter and setter for each field; T fixes the type
 * of the payload held in obj.
 */
package com.brametix.sdyu_lib.http.bean;

/**
 * Server answer: responseCode ("0000" on success), msg and the payload obj.
 */
public class ApiResponse<T> {
    /**
     * Kept as a String, so a code such as "0000" keeps its leading zeros.
     */
    private String responseCode;
    private String msg;
    private T obj;

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getObj() {
        return obj;
    }

    public void setObj(T obj) {
        this.obj = obj;
    }
}
