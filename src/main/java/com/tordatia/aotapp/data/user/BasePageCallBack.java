/*
 * Adapts a raw JSON string callback to a typed callback for paged replies. A subclass parses the
 * JSON into an IotPageResponse. On success, the page's content is handed to the wrapped callback
 * and then to the onResult hook; on failure, a message or error is forwarded instead. Transport
 * errors are forwarded with the error code or the throwable's message as a prefix.
 */
package com.tordatia.aotapp.data.user;

import com.alibaba.fastjson.TypeReference;
import com.brametix.sdyu_lib.adapter.utils.JsonUtils;
import com.brametix.sdyu_lib.adapter.utils.LogUtils;
import com.brametix.sdyu_lib.http.callback.Callback;
import com.tordatia.aotapp.request.IotPageResponse;

public abstract class BasePageCallBack<T> extends Callback.CommonCallback<String> {

    private Callback.CommonCallback<T> callback;

    public BasePageCallBack(Callback.CommonCallback<T> callback) {
        this.callback = callback;
    }

    /**
     * Subclasses turn the raw reply into a page response; any exception they throw is reported
     * through the wrapped callback's onError.
     */
    public abstract IotPageResponse<T> getApiResponse(String json) throws Exception;

    @Override
    public void onSuccess(String json) {
        LogUtils.d(json);
        try {
            IotPageResponse<T> apiResponse = getApiResponse(json);
            if (apiResponse.getSuccess()) {
                JsonUtils.parseObject(JsonUtils.toJSONString(apiResponse.getResult().getContent()), new TypeReference<T>() {
                });
                // The wrapped callback is told first, then the overridable onResult hook; both
                // receive the same content object.
                callback.onSuccess(apiResponse.getResult().getContent());
                onResult(apiResponse.getResult().getContent());
            } else {
                // A failed page reply becomes an error whose format string "%s" is filled with the
                // server's message.
                callback.onError(null, "%s", apiResponse.getMsg());
            }
        } catch (Exception e) {
            // Parsing errors and null results end here, reported with empty code and message
            // strings.
            callback.onError(e, "", "");
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable throwable, String errCode, String errMsg) {
        // When errCode is null, the throwable's message is used instead, so in that case the
        // throwable must not be null. For example, errCode "404" with errMsg "Not Found" forwards
        // "404:%s" and "Not Found".
        String msg = errCode == null ? throwable.getMessage() : errCode;
        callback.onError(throwable, msg + ":%s", errMsg);
    }

    /**
     * Empty hook that subclasses may override to act on the content after the wrapped callback has
     * run.
     */
    public void onResult(T result) {

    }
}
