/*
 * Tests the HTTP helpers against a local JDK HttpServer bound to a free port. One test sends
 * Retrofit calls through RetrofitCall. It checks the reported body, error code, message and
 * exception, and checks that every answer arrives on the main thread. The other test checks
 * progress reports for a download through FileDownloadTask and for an upload wrapped by
 * ProgressHelper. One handler chooses each answer from the request path, and stopServer shuts the
 * server down and runs any main-looper work that is left.
 */
package com.brametix.sdyu_lib.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brametix.sdyu_lib.http.callback.Callback;
import com.brametix.sdyu_lib.http.okhttp.FileDownloadTask;
import com.brametix.sdyu_lib.http.okhttp.ProgressHelper;
import com.brametix.sdyu_lib.http.okhttp.RetrofitCall;
import com.brametix.sdyu_lib.http.utils.Platform;
import com.sun.net.httpserver.HttpServer;
import com.tordatia.aotapp.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.http.GET;
import retrofit2.http.Path;

@RunWith(RobolectricTestRunner.class)
public class HttpTest {
    /**
     * The server is started before each test and stopped after it; base is its root URL with the
     * port it was given.
     */
    private HttpServer server;
    private String base;

    interface Api {
        @GET("echo/{name}")
        Call<String> echo(@Path("name") String name);
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back into base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // /echo/name answers with name|Authorization header (substring(6) drops "/echo/").
            // /file answers with 5000 zero bytes. Any other path echoes the request body, which
            // the upload check relies on.
            byte[] body = path.startsWith("/echo/")
                    ? (path.substring(6) + "|" + exchange.getRequestHeaders().getFirst("Authorization")).getBytes()
                    : path.equals("/file") ? new byte[5000] : exchange.getRequestBody().readAllBytes();
            // Only /echo/missing is a 404, and it still carries the echo body.
            int code = path.equals("/echo/missing") ? 404 : 200;
            exchange.sendResponseHeaders(code, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers of one call: {body or errCode, errMsg, throwable, on main thread}. */
    private Object[] call(String baseUrl, String name) {
        // Each call builds its own RetrofitCall, whose interceptor adds "Authorization: Bearer t".
        // The echo body makes that header visible.
        RetrofitCall retrofitCall = HttpUtils.Retrofit().baseUrl(baseUrl)
                .setInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer t").build()))
                .buildRetrofit();
        Object[] result = new Object[4];
        retrofitCall.call(retrofitCall.conver(Api.class).echo(name), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                result[0] = response;
                result[3] = Looper.myLooper() == Looper.getMainLooper();
            }

            @Override
            public void onError(Throwable throwable, String errCode, String errMsg) {
                result[0] = errCode;
                result[1] = errMsg;
                result[2] = throwable;
                result[3] = Looper.myLooper() == Looper.getMainLooper();
            }
        });
        // Both callbacks set result[3] last, so it marks that an answer came. The call then fails
        // unless that answer ran on the main thread.
        TestHost.waitFor(() -> result[3] != null);
        assertEquals(true, result[3]);
        return result;
    }

    @Test
    public void retrofitCallAnswersOnMainThread() throws Exception {
        assertEquals("hello|Bearer t", call(base, "hello")[0]);

        // A 404 arrives through onError with the code as text, the HTTP reason phrase and the
        // HttpException.
        Object[] notFound = call(base, "missing");
        assertEquals("404", notFound[0]);
        assertEquals("Not Found", notFound[1]);
        assertEquals(404, ((HttpException) notFound[2]).code());

        // Binding port 0 and closing the socket at once leaves a port with nothing listening. The
        // call is refused, with no errCode and a ConnectException.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Object[] refused = call("http://127.0.0.1:" + closedPort + "/", "hello");
        assertNull(refused[0]);
        assertTrue(refused[2] instanceof java.net.ConnectException);
    }

    @Test
    public void downloadAndUploadReportProgress() throws Exception {
        OkHttpClient client = new OkHttpClient();
        List<long[]> progress = new ArrayList<>();
        boolean[] done = new boolean[1];
        // Downloads the 5000-byte /file, and any error callback throws to fail the test.
        new FileDownloadTask(client.newCall(new Request.Builder().url(base + "file").build()),
                new Callback.ProgressDownCallback<Void>() {
                    @Override
                    public void onDownLoading(long current, long sum, boolean isDown) {
                        progress.add(new long[]{current, sum, isDown ? 1 : 0});
                    }

                    @Override
                    public void onSuccess(Void response) {
                        done[0] = true;
                    }

                    @Override
                    public void onError(Throwable throwable, String errCode, String errMsg) {
                        throw new AssertionError(throwable);
                    }
                }, Platform.get()).start();
        TestHost.waitFor(() -> done[0]);
        // At least three progress reports are expected, the last being 5000 of 5000 with the done
        // flag set.
        assertTrue(progress.size() >= 3);
        assertArrayEquals(new long[]{5000, 5000, 1}, progress.get(progress.size() - 1));

        // sent keeps only the latest report, because each report overwrites it: bytes written,
        // content length, finished.
        long[] sent = new long[3];
        RequestBody body = ProgressHelper.addProgressRequestListener(
                RequestBody.create(MediaType.get("application/octet-stream"), new byte[3000]),
                (bytesWritten, contentLength, finished) -> {
                    sent[0] = bytesWritten;
                    sent[1] = contentLength;
                    sent[2] = finished ? 1 : 0;
                });
        // The 3000-byte body posted to /upload is echoed back, and its last progress report is
        // 3000 of 3000, finished.
        okhttp3.Response response = client.newCall(new Request.Builder().url(base + "upload").post(body).build()).execute();
        assertEquals(3000, response.body().bytes().length);
        assertArrayEquals(new long[]{3000, 3000, 1}, sent);
    }
}
