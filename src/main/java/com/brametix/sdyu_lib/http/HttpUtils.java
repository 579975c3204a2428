/*
 * Fluent builder that makes a RetrofitCall from a base URL and an optional OkHttp interceptor.
 */
package com.brametix.sdyu_lib.http;

import com.brametix.sdyu_lib.http.okhttp.RetrofitCall;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class HttpUtils {

    /**
     * HttpUtils.Retrofit().baseUrl(url).setInterceptor(interceptor).buildRetrofit()
     */
    public static RetrofitBuilder Retrofit() {
        return new RetrofitBuilder();
    }

    public static class RetrofitBuilder {
        private String baseUrl;
        private Interceptor interceptor;

        public RetrofitBuilder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public RetrofitBuilder setInterceptor(Interceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        public RetrofitCall buildRetrofit() {
            // Each buildRetrofit call makes a fresh OkHttpClient with its own connection pool.
            OkHttpClient.Builder client = new OkHttpClient.Builder();
            if (interceptor != null) {
                // Added as an application interceptor, so it sees each call once, before redirects
                // and retries.
                client.addInterceptor(interceptor);
            }
            return new RetrofitCall(baseUrl, client.build());
        }
    }
}
