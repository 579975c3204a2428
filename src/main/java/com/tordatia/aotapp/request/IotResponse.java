package com.tordatia.aotapp.request;

/**
 * Answer of the IoT API: obj holds the result when success is true; otherwise code and msg tell
 * the error.
 */
public class IotResponse<T> {
    private boolean success;
    private String code;
    private String msg;
    private T obj;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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
