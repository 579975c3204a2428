/*
 * Loads, triggers and toggles scenes through the home server's Retrofit service, and keeps the
 * last successful scene list for each home and auto flag in memory. Each method builds a
 * SceneRequest call and passes it to ServerConfig.homeRetrofitCall. It wraps the caller's callback
 * in a BaseCallBack that supplies only the parsing of the reply JSON into an IotResponse. Only
 * getScene reads or writes the cache map.
 */
package com.tordatia.aotapp.data.scene.source;

import com.alibaba.fastjson.TypeReference;
import com.brametix.sdyu_lib.adapter.utils.JsonUtils;
import com.brametix.sdyu_lib.http.callback.Callback;
import com.tordatia.aotapp.config.ServerConfig;
import com.tordatia.aotapp.data.BaseCallBack;
import com.tordatia.aotapp.data.scene.SceneForm;
import com.tordatia.aotapp.data.scene.SceneVO;
import com.tordatia.aotapp.request.IotResponse;
import com.tordatia.aotapp.request.SceneRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SceneSourceRepository implements SceneSource {

    private static SceneSourceRepository instance;

    /**
     * Lazily creates the single shared repository, locking only while it is still null, so the
     * scene cache is shared by all callers.
     */
    public static SceneSourceRepository getInstance() {
        if (instance == null) {
            synchronized (SceneSourceRepository.class) {
                if (instance == null) {
                    instance = new SceneSourceRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Cache of scene lists keyed by the home id's text followed by the isAuto flag; for example,
     * home 12 with isAuto true is stored under "12true".
     */
    Map<String, List<SceneVO>> sceneMap = new HashMap<>();

    public void clearAll(){
    }

    public void getScene(Integer homeId, boolean isAuto, boolean refresh,Callback.CommonCallback<List<SceneVO>> callback){
        // A null homeId throws here, before any cache lookup or network call.
        String key = homeId.toString() + isAuto;
        // Serve from cache unless a refresh is requested
        if(!refresh && sceneMap.containsKey(key)){
            callback.onSuccess(sceneMap.get(key));
            return;
        }
        // The cache is updated inside the parsing step below, so it changes before the wrapped
        // callback sees the response.
        ServerConfig.homeRetrofitCall.call(ServerConfig.homeRetrofitCall.conver(SceneRequest.class).getScene(homeId,isAuto), new BaseCallBack<List<SceneVO>>(callback) {
            @Override
            public IotResponse<List<SceneVO>> getApiResponse(String json) throws Exception {
                IotResponse<List<SceneVO>> apiResponse = JsonUtils.parseObject(json, new TypeReference<IotResponse<List<SceneVO>>>() {
                });
                // A successful reply replaces the cached list for this key. A failed reply removes
                // it, so a later non-refresh call goes back to the server instead of serving an
                // older list.
                if (apiResponse.getSuccess()) {
                    sceneMap.put(key, apiResponse.getObj());
                } else {
                    sceneMap.remove(key);
                }
                return apiResponse;
            }
        });
    }

    @Override
    public void sendSceneCmd(Integer id, Callback.CommonCallback<String> callback) {
        // Triggers the scene with the given id; the reply's payload is parsed as a plain string.
        ServerConfig.homeRetrofitCall.call(ServerConfig.homeRetrofitCall.conver(SceneRequest.class).sendSceneCmd(id), new BaseCallBack<String>(callback) {
            @Override
            public IotResponse<String> getApiResponse(String json) throws Exception {
                return JsonUtils.parseObject(json, new TypeReference<IotResponse<String>>() {
                });
            }
        });
    }

    @Override
    public void changeScene(Integer sceneId, boolean inUse, Callback.CommonCallback<String> callback) {
        // The on/off change is sent as a SceneForm body carrying the scene id and the inUse flag.
        SceneForm sceneForm = new SceneForm();
        sceneForm.setSceneId(sceneId);
        sceneForm.setInUse(inUse);
        ServerConfig.homeRetrofitCall.call(ServerConfig.homeRetrofitCall.conver(SceneRequest.class).changeScene(sceneForm), new BaseCallBack<String>(callback) {
            @Override
            public IotResponse<String> getApiResponse(String json) throws Exception {
                return JsonUtils.parseObject(json, new TypeReference<IotResponse<String>>() {
                });
            }
        });
    }
}
