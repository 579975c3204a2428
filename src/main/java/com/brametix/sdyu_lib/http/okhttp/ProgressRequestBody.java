/*
 * Passes the wrapped body's bytes through a counting sink on their way to OkHttp's sink;
 * contentType and contentLength come from the wrapped body.
 */
package com.brametix.sdyu_lib.http.okhttp;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Sends the wrapped body and reports to the listener after each block written.
 */
public class ProgressRequestBody extends RequestBody {
    private final RequestBody requestBody;
    private final ProgressRequestListener progressListener;

    public ProgressRequestBody(RequestBody requestBody, ProgressRequestListener progressListener) {
        this.requestBody = requestBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long contentLength = contentLength();
        BufferedSink countingSink = Okio.buffer(new ForwardingSink(sink) {
            // Each writeTo gets a new sink and counter, so a body written again on a retry counts
            // from zero.
            private long bytesWritten = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                bytesWritten += byteCount;
                // done is true only when the running total equals the length, e.g. a 20000-byte
                // body ends with (20000, 20000, true); an unknown length of -1 never gives true.
                progressListener.onRequestProgress(bytesWritten, contentLength, bytesWritten == contentLength);
            }
        });
        requestBody.writeTo(countingSink);
        // Okio.buffer holds the last bytes until flushed; without this flush they, and the final
        // progress report, would not reach sink.
        countingSink.flush();
    }
}
