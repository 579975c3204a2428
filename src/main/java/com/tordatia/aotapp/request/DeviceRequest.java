/*
 * Declares Retrofit endpoints for device data under a shared path prefix. Each returns the raw
 * response body as a String for the caller to parse.
 */
package com.tordatia.aotapp.request;

import com.brametix.sdyu_lib.http.annotation.BodyType;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * <设备请求接口
 *
 */
@BodyType(bodyDateFormat = "yyyy-MM-dd HH:mm:ssSSS")
public interface DeviceRequest {
    /**
     * Interface fields are implicitly static final, so prefix is a compile-time constant and can
     * be concatenated inside the annotation values below.
     */
    String prefix = "/iot_device/";

    /**
     * 获取产品轮播图
     */
    @GET(prefix+"banner/all")
    Call<String> getBannerAll();

    @GET(prefix+"product/model/byId")
    Call<String> getDeviceModel(@Query("id") Integer modelId);
    @GET(prefix+"device/set/property")
    Call<String> setProperty(@Query("deviceName") String deviceName,@Query("identifier") String identifier,
                             @Query("productKey") String productKey,
                             @Query("type") String type,  @Query("value") String value);
    /**
     * Retrofit expands a List query parameter into one deviceIds entry per element, e.g.
     * deviceIds=a&deviceIds=b, alongside the single identifier value.
     */
    @GET(prefix+"device/device/state")
    Call<String> getDeviceData(@Query("deviceIds") List<String> deviceIds, @Query("identifier") String identifier);

    @PUT(prefix+"device/{id}")
    Call<String> updateDevice(@Path("id") Integer deviceId,@Query("noteName") String noteName);

    /**
     * 设备排序
     */
    @POST(prefix+"device/sort/add")
    Call<String> updateSort(@Body Map<Integer, Integer> sortMap);
}
