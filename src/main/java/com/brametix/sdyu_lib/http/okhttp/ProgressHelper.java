/*
 * Wraps a RequestBody in a ProgressRequestBody that reports writes to the given listener.
 */
package com.brametix.sdyu_lib.http.okhttp;

import okhttp3.RequestBody;

public class ProgressHelper {


    /**
     * 增加请求的回调
     */
    public static ProgressRequestBody addProgressRequestListener(RequestBody requestBody, ProgressRequestListener progressRequestListener) {
        return new ProgressRequestBody(requestBody, progressRequestListener);

    }
}
