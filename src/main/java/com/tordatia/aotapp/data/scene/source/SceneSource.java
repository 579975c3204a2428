/*
 * Declares the scene operations the app calls: loading a home's scene list, triggering one scene,
 * and turning a scene on or off. Each operation reports its outcome through a callback.
 */
package com.tordatia.aotapp.data.scene.source;

import com.brametix.sdyu_lib.http.callback.Callback;
import com.tordatia.aotapp.data.scene.SceneVO;

import java.util.List;

import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SceneSource {

    /**
     * Setting refresh to false lets an implementation answer from a cached list for the same home
     * and isAuto pair.
     */
    void getScene(Integer homeId, boolean isAuto, boolean refresh, Callback.CommonCallback<List<SceneVO>> callback);

    void sendSceneCmd(@Path("id") Integer id, Callback.CommonCallback<String> callback);

    void changeScene(@Query("sceneId") Integer sceneId, @Query("inUse") boolean inUse, Callback.CommonCallback<String> callback);
}
