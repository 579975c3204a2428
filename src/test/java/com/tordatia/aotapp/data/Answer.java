package com.tordatia.aotapp.data;

import com.brametix.sdyu_lib.http.callback.Callback;
import com.tordatia.aotapp.TestHost;

/** Records what a repository answers; await() idles the main looper until it has answered. */
final class Answer<T> extends Callback.CommonCallback<T> {
    T value;
    Throwable error;
    String code;
    String msg;
    boolean done;

    @Override
    public void onSuccess(T response) {
        value = response;
        done = true;
    }

    @Override
    public void onError(Throwable throwable, String errCode, String errMsg) {
        error = throwable;
        code = errCode;
        msg = errMsg;
        done = true;
    }

    Answer<T> await() {
        TestHost.waitFor(() -> done);
        return this;
    }
}
