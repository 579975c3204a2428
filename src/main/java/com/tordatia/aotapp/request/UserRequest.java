/*
 * Declares Retrofit endpoints for account info, token login, push registration, activity, weather
 * lookup and a DELETE on the account, each returning the raw response body as a String. Login and
 * the push setting send form-encoded fields; the others pass query parameters or nothing.
 */
package com.tordatia.aotapp.request;

import com.brametix.sdyu_lib.http.annotation.BodyType;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * <个人信息
 *
 */
@BodyType(bodyDateFormat = "yyyy-MM-dd HH:mm:ssSSS")
public interface UserRequest {

    String prefix = "/iot_sys/";
    /**
     * 获取用户信息
     */
    @GET("/iot_sys/account/info")
    Call<String> getUserInfo(@Query("access_token")String token, @Query("refresh")boolean refresh);

    /**
     * 登录
     */
    @POST("/iot_sys/oauth/token")
    @FormUrlEncoded
    Call<String> login(@Field("client_id")String client_id,
                       @Field("client_secret")String secret,
                       @Field("grant_type")String grant_type,
                       @Field("username")String username,
                       @Field("password")String password
    );

    /**
     * 推送设置
     */
    @PUT("/iot_sys/pushset")
    @FormUrlEncoded
    Call<String> setPushSetInfo(@Field("jiguangPushId")String pushId
    );

    /**
     * Takes no parameters, so the request is the bare path.
     */
    @GET("/iot_sys/user/activity")
    Call<String> activity(
    );
    /**
     * 获取天气
     */
    @GET("/iot_sys/city_name/get/weather")
    Call<String> getWeather(@Query("cityName")String cityName);

    /**
     * Sends a DELETE with no query, path or body values.
     */
    @DELETE("/iot_sys/account/registerOut")
    Call<String> registerOut();
}
