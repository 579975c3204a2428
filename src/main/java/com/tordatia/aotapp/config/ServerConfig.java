/*
 * Supplies the HTTP setup: an interceptor that attaches the stored login token and logs each
 * response code, and three Retrofit call objects built with it at class load. All three share a
 * base URL read from the aot.server system property, with a fixed default.
 */
package com.tordatia.aotapp.config;

import com.brametix.sdyu_lib.adapter.utils.LogUtils;
import com.brametix.sdyu_lib.adapter.utils.StringUtils;
import com.brametix.sdyu_lib.http.HttpUtils;
import com.brametix.sdyu_lib.http.okhttp.RetrofitCall;
import com.tordatia.aotapp.data.RepositoryFactory;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ServerConfig {
    public static String serverIP = "192.168.1.134";
    public static int port = 8877;
    public static String prefx = "/watch/api/v2";
    public static String successCode = "0000";
    /**
     * Uses serverIP and port only, without prefx; with the defaults the result ends in :8877.
     */
    public static String getMlnxUrlRoot() {
        return "http://" + serverIP + ":" + port;
    }

    public static void init(String ip, int port) {
    }

    // 有 token 时在请求头中带上 Authorization
    public static Interceptor interceptor = new Interceptor() {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            okhttp3.Request request = chain.request();
            HttpUrl url = request.url();
            // Read on every request, so a login or logout takes effect without rebuilding the
            // Retrofit calls.
            String token = RepositoryFactory.getInstance().getUserSource().getToken();
            if (!StringUtils.isEmpty(token)) {
                Request.Builder builder = request.newBuilder();
                // header replaces any Authorization header already present; with no token the
                // request goes out unchanged.
                request = builder.header("Authorization", "Bearer " + token).build();
            }
            okhttp3.Response response = chain.proceed(request);
            LogUtils.i("response:" + url.toString() + " code:" + response.code());
            return response;
        }
    };

     static String url = System.getProperty("aot.server", "http://203.0.113.10:5080/");

    /**
     * Static fields initialize in textual order, so interceptor and url are already set when these
     * calls are built.
     */
    public static RetrofitCall homeRetrofitCall = HttpUtils.Retrofit()
            .baseUrl(url)
            .setInterceptor(interceptor)
            .buildRetrofit();

    public static RetrofitCall deviceRetrofitCall = HttpUtils.Retrofit()
            .baseUrl(url)
            .setInterceptor(interceptor)
            .buildRetrofit();

    public static RetrofitCall sysRetrofitCall = HttpUtils.Retrofit()
            .baseUrl(url)
            .setInterceptor(interceptor)
            .buildRetrofit();

}
