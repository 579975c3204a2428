/*
 * Runs an OkHttp call on HttpTool.executor, reads the response body, and reports progress,
 * completion or failure to a ProgressDownCallback. Each callback goes through platform.execute and
 * is not called on the worker thread. Nothing is sent until start is called. An IOException from
 * executing the call or from reading the body reaches onError with a null code and message.
 */
package com.brametix.sdyu_lib.http.okhttp;

import com.brametix.sdyu_lib.http.callback.Callback;
import com.brametix.sdyu_lib.http.utils.HttpTool;
import com.brametix.sdyu_lib.http.utils.Platform;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;

public class FileDownloadTask {

    private Call call;
    private Callback.ProgressDownCallback<Void> callback;
    private Platform platform;

    public FileDownloadTask(Call call, Callback.ProgressDownCallback<Void> callback, Platform platform) {
        this.call = call;
        this.callback = callback;
        this.platform = platform;
    }

    public void start(){
        HttpTool.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A blocking execute, which is why it runs on the executor and not on the
                    // caller's thread.
                    Response response = call.execute();
                    response.body().contentLength();
                    saveFile(response);
                } catch (final IOException e) {
                    e.printStackTrace();
                    platform.execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e,null,null);
                        }
                    });
                }
            }
        });
    }

    /**
     * Reads the body in 2048-byte chunks, counting bytes against contentLength, which OkHttp gives
     * as -1 when the length is unknown; each chunk is reported to onDownLoading and the end to
     * onSuccess, both through platform. Always returns null.
     */
    public String saveFile(Response response) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        try {
            is = response.body().byteStream();
            long total = response.body().contentLength();
            long sum = 0;
            while ((len = is.read(buf)) != -1) {
                sum += len;
                final long current = sum;
                // current is copied per chunk so each posted lambda keeps its own count. For a
                // 5000-byte body read in full buffers, the reports are 2048, 4096 and then 5000
                // with done true. With a length of -1, done is never true.
                platform.execute(() -> callback.onDownLoading(current, total, current == total));
            }
            // Reported as null because the callback's type argument is Void.
            platform.execute(() -> callback.onSuccess(null));

        } finally {
            // A failure while closing is ignored, so it cannot replace an exception thrown from
            // the read loop.
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
            }
        }
        return null;
    }
}
