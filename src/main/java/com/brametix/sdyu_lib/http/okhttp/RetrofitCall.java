package com.brametix.sdyu_lib.http.okhttp;

import com.brametix.sdyu_lib.http.annotation.BodyType;
import com.brametix.sdyu_lib.http.callback.Callback;
import com.brametix.sdyu_lib.http.utils.Platform;
import com.google.gson.GsonBuilder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Creates request interfaces on one base URL and runs their calls. Answers come on the main
 * thread: onSuccess(body) for a 2xx status; onError(HttpException, "404", "Not Found") for any
 * other status; onError(exception, null, null) when the request could not be made.
 */
public class RetrofitCall {
    private final String baseUrl;
    private final OkHttpClient client;
    private final Map<Class<?>, Retrofit> retrofits = new ConcurrentHashMap<>();

    public RetrofitCall(String baseUrl, OkHttpClient client) {
        this.baseUrl = baseUrl;
        this.client = client;
    }

    public <T> T conver(Class<T> service) {
        return retrofits.computeIfAbsent(service, this::buildRetrofit).create(service);
    }

    /**
     * Strings go as they are; other bodies go as JSON, with dates in the @BodyType format of the
     * interface when it has one.
     */
    private Retrofit buildRetrofit(Class<?> service) {
        GsonBuilder gson = new GsonBuilder();
        BodyType bodyType = service.getAnnotation(BodyType.class);
        if (bodyType != null) {
            gson.setDateFormat(bodyType.bodyDateFormat());
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(Platform.get()::execute)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson.create()))
                .build();
    }

    public void call(Call<String> call, final Callback.CommonCallback<String> callback) {
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> c, Response<String> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(new HttpException(response), String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<String> c, Throwable t) {
                callback.onError(t, null, null);
            }
        });
    }
}
