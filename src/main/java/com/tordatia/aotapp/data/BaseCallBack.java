/*
 * Adapts a raw String response callback to a typed one. A subclass supplies getApiResponse to
 * parse the text into an IotResponse; onSuccess then passes the payload to the wrapped callback
 * and the onResult hook, or turns a failure code into an error. Codes 400, 404 and 500 get fixed
 * messages on both paths; other codes pass the given message through.
 */
package com.tordatia.aotapp.data;

import com.brametix.sdyu_lib.adapter.utils.LogUtils;
import com.brametix.sdyu_lib.http.callback.Callback;
import com.tordatia.aotapp.request.IotResponse;

public abstract class BaseCallBack<T> extends Callback.CommonCallback<String> {
    private Callback.CommonCallback<T> callback;

    public BaseCallBack(Callback.CommonCallback<T> callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onSuccess(String value) {
        LogUtils.d(value);
        try {
            // Any exception from parsing or from the wrapped callback reaches the catch below,
            // which reports it with empty code and message.
            IotResponse<T> apiResponse = getApiResponse(value);
            if (apiResponse.getSuccess()) {
                callback.onSuccess(apiResponse.getObj());
                onResult(apiResponse.getObj());
            } else {
                String code = apiResponse.getCode();
                switch (code) {
                    case "400":
                        // The code becomes a template ending in :%s, so code 400 yields (null,
                        // "400:%s", "参数错误").
                        callback.onError(null, apiResponse.getCode() + ":%s", "参数错误");
                        break;
                    case "404":
                        callback.onError(null, apiResponse.getCode() + ":%s", "请求不存在");
                        break;
                    case "500":
                        callback.onError(null, apiResponse.getCode() + ":%s", "服务器异常");
                        break;
                    default:
                        callback.onError(null, apiResponse.getCode() + ":%s", apiResponse.getMsg());
                        break;
                }
            }
        } catch (Exception exception) {
            callback.onError(exception,"","");
            exception.printStackTrace();
        }
    }

    /**
     * Empty hook run after the wrapped callback receives the payload; subclasses override it for
     * extra handling.
     */
    public void onResult(T result) {

    }

    @Override
    public void onError(Throwable exception, String errorCode, String message) {
        // A null errorCode falls back to the exception's message so the switch still has a value
        // to match.
        errorCode = String.valueOf(errorCode == null ? exception.getMessage() : errorCode);
        switch (errorCode) {
            case "400":
                callback.onError(null, errorCode + ":%s", "参数错误");
                break;
            case "404":
                callback.onError(null, errorCode + ":%s", "请求不存在");
                break;
            case "500":
                callback.onError(null, errorCode + ":%s", "服务器异常");
                break;
            default:
                callback.onError(exception, errorCode + ":%s", message);
                break;
        }
    }


    public abstract IotResponse<T> getApiResponse(String value) throws Exception;


}
