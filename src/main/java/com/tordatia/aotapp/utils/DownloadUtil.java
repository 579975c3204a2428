/*
 * Streams an HTTP GET to a file on an OkHttp worker thread and reports progress, success or
 * failure through OnDownloadListener. One shared instance holds one OkHttpClient, so every
 * download reuses its connection pool and threads.
 */
package com.tordatia.aotapp.utils;

import android.content.Context;

import com.brametix.sdyu_lib.adapter.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file with OkHttp. The listener is called on the download thread.
 */
public class DownloadUtil {

    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient = new OkHttpClient();

    /**
     * synchronized so two threads calling at the same moment still get the same instance.
     */
    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * Saves url as saveDir/fileName, reporting progress in percent.
     */
    public void download(Context context, String url, String saveDir, String fileName, OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors that occur before any response end here; no file has been created
                // yet.
                LogUtils.e("download failed: " + url + " " + e.getMessage());
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(saveDir, fileName);
                // The body is closed when this block exits, on every path.
                try (ResponseBody body = response.body()) {
                    // A non-2xx status or a missing body counts as a failure and writes nothing.
                    if (!response.isSuccessful() || body == null) {
                        LogUtils.e("download failed: " + url + " code:" + response.code());
                        listener.onDownloadFailed();
                        return;
                    }
                    // Creates any missing directories of saveDir before the stream opens.
                    file.getParentFile().mkdirs();
                    // contentLength is -1 when the server gives no size, and then no progress is
                    // reported.
                    long total = body.contentLength();
                    long sum = 0;
                    byte[] buf = new byte[2048];
                    int len;
                    try (InputStream is = body.byteStream(); OutputStream os = new FileOutputStream(file)) {
                        while ((len = is.read(buf)) != -1) {
                            os.write(buf, 0, len);
                            sum += len;
                            if (total > 0) {
                                // sum * 100 is computed as a long, so files past about 21 MB do
                                // not overflow int math; for example, 1024 of 4096 bytes gives 25.
                                listener.onDownloading((int) (sum * 100 / total));
                            }
                        }
                    }
                } catch (IOException e) {
                    LogUtils.e("download failed: " + url + " " + e.getMessage());
                    // A read or write error removes the partial file before failure is reported.
                    file.delete();
                    listener.onDownloadFailed();
                    return;
                }
                // Reached only after both streams and the body are closed, so the whole file is on
                // disk.
                listener.onDownloadSuccess(file);
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
