/*
 * Receives request-body progress as bytes written, content length and a done flag.
 */
package com.brametix.sdyu_lib.http.okhttp;

public interface ProgressRequestListener {
    void onRequestProgress(long bytesWritten, long contentLength, boolean done);
}
