/*
 * Declares Retrofit endpoints to list a home's scenes, update a scene from a SceneForm body and
 * trigger a scene by id.
 */
package com.tordatia.aotapp.request;

import com.brametix.sdyu_lib.http.annotation.BodyType;
import com.tordatia.aotapp.data.scene.SceneForm;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * <场景请求接口
 *
 */
@BodyType(bodyDateFormat = "yyyy-MM-dd HH:mm:ssSSS")
public interface SceneRequest {
    /**
     * Used only by the list endpoint; the other two spell out the same path start directly.
     */
    String prefix = "/iot_home/";
    /**
     * 场景列表
     */
    @GET(prefix+"scene/list")
    Call<String> getScene(@Query("homeId") Integer homeId, @Query("isAuto") boolean isAuto);

    /**
     * 场景开关改变
     */
    @PUT("/iot_home/scene")
    Call<String> changeScene(@Body SceneForm form);


    /**
     * The scene id fills the {id} path segment, and no other values are sent.
     */
    @POST("/iot_home/scene/command/{id}")
    Call<String> sendSceneCmd(@Path("id") Integer sceneId);

}
