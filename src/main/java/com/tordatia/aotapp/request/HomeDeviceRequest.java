/*
 * Declares Retrofit endpoints for listing homes and shared devices and for unbinding owned or
 * shared devices, each returning a raw String body.
 */
package com.tordatia.aotapp.request;

import com.brametix.sdyu_lib.http.annotation.BodyType;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * <设备
 *
 */
@BodyType(bodyDateFormat = "yyyy-MM-dd HH:mm:ssSSS")
public interface HomeDeviceRequest {

    /**
     * A constant string, so it can be joined into annotation paths; the list parameters below
     * become repeated deviceIds query entries.
     */
    String prefix = "/iot_home/";
    /**
     * 获取家庭列表
     */
    @GET(prefix+"home/token/list")
    Call<String> getHome();

    /**
     * 获取分享的设备
     */
    @GET(prefix+"home_device/share/device")
    Call<String> getShareDevices();
    /**
     * 解绑设备
     */
    @GET(prefix+"home_device/unbind/device")
    Call<String> unbind(@Query("deviceIds") List<Integer> deviceId);
    /**
     * 解绑分享的设备
     */
    @GET(prefix+"device_share/unbind/device")
    Call<String> unbindShare(@Query("deviceIds") List<Integer> deviceId);

}
