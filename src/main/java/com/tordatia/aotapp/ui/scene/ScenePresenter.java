/*
 * Loads a home's scenes from the scene source and prepares each one for display before passing the
 * list to the view. For each scene, the theme string becomes an ARGB colour and the condition JSON
 * is parsed into ConditionLogicDTO objects. The presenter can also run a scene and switch a scene
 * on or off. Every repository failure goes to processError instead of to the view. The scene,
 * home-device and user sources all come from the RepositoryFactory singleton when the presenter is
 * built, so any method can be called right after construction.
 */
package com.tordatia.aotapp.ui.scene;

import com.alibaba.fastjson.TypeReference;
import com.brametix.sdyu_lib.adapter.utils.JsonUtils;
import com.brametix.sdyu_lib.adapter.utils.StringUtils;
import com.brametix.sdyu_lib.http.callback.Callback;
import com.tordatia.aotapp.BasePresenter;
import com.tordatia.aotapp.BaseView;
import com.tordatia.aotapp.data.RepositoryFactory;
import com.tordatia.aotapp.data.device.Home;
import com.tordatia.aotapp.data.device.source.HomeDeviceSource;
import com.tordatia.aotapp.data.scene.ConditionLogicDTO;
import com.tordatia.aotapp.data.scene.MeteoConditionEnum;
import com.tordatia.aotapp.data.scene.SceneModeEnum;
import com.tordatia.aotapp.data.scene.SceneVO;
import com.tordatia.aotapp.data.scene.source.SceneSource;
import com.tordatia.aotapp.data.user.UserCache;
import com.tordatia.aotapp.data.user.source.UserSource;
import com.tordatia.aotapp.utils.IotToastUtils;

import java.util.List;

public class ScenePresenter implements BasePresenter {

    View view;
    SceneSource repository;
    HomeDeviceSource  homeDeviceSource;
    private List<Home> mHomeList;

    UserSource userSource;
    public interface View extends BaseView {
        /**
         * Does nothing by default, so a view can override either onScenes overload; getScene only
         * calls the two-argument one.
         */
        public default void onScenes(List<SceneVO> sceneVOList){}

        // auto is the kind of scenes that was asked for.
        public default void onScenes(List<SceneVO> sceneVOList, boolean auto){
            onScenes(sceneVOList);
        }

    }

    public ScenePresenter(View view) {
        this.view = view;
        this.repository = RepositoryFactory.getInstance().getSceneSource();
        this.homeDeviceSource = RepositoryFactory.getInstance().getHomeDeviceSource();
        this.userSource =RepositoryFactory.getInstance().getUserSource();
    }

    /**
     * The auto and force flags go to the repository unchanged, and auto also comes back to the
     * view with the result. The callback changes each SceneVO in place before the view sees the
     * list.
     */
    public void getScene(Integer homeId, boolean auto, boolean force){

        repository.getScene(homeId,auto,force, new Callback.CommonCallback<List<SceneVO>>() {
            @Override
            public void onSuccess(List<SceneVO> result) {
                result.forEach(scene -> {
                    String theme = scene.getTheme();
                    if(StringUtils.isEmpty(theme)){
                        // A scene with no theme gets this fixed opaque blue-grey colour.
                        scene.setColor(0xff7788ac);
                    }else{
                        // The text after '#' gets "ff" in front and is parsed as hex. For example,
                        // "#3366cc" becomes "ff3366cc", which is a fully opaque colour. Long is
                        // used because values from 0x80000000 upward do not fit an int. The cast
                        // then keeps the low 32 bits as the ARGB int.
                        scene.setColor((int) Long.parseLong("ff"+theme.split("#")[1],16));
                    }
                    String conditionJson = scene.getConditionJson();
                    // A failure while parsing one scene's conditions is caught inside the loop.
                    // That scene keeps whatever condition logic it had, and the remaining scenes
                    // are still processed.
                    try {
                        List<ConditionLogicDTO> conditionLogicDTOS = JsonUtils.parseObject(conditionJson, new TypeReference<List<ConditionLogicDTO>>() {
                        });
                        if(conditionLogicDTOS!=null){
                            conditionLogicDTOS.forEach(conditionLogicDTO -> {
                                // Only MODE_2 conditions get a MeteoConditionEnum, decoded from
                                // the condition's property. Other modes keep their property as it
                                // is.
                                if(conditionLogicDTO.getSceneModeEnum().equals(SceneModeEnum.MODE_2)){
                                    conditionLogicDTO.setMeteoConditionEnum(MeteoConditionEnum.decode(conditionLogicDTO.getProperty()));
                                }
                            });
                        }
                        // If the JSON parses to null, null is stored here, so views must handle a
                        // scene with no condition list.
                        scene.setConditionLogic(conditionLogicDTOS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                // Called once, after every scene has been decorated.
                view.onScenes(result, auto);
            }

            @Override
            public void onError(Throwable ex, String errorCode, String errorMsg) {
                processError(ex,errorCode,errorMsg);
            }
        });


    }


    /**
     * Success only shows a toast. The view is not told, and the result string is ignored.
     */
    public void sendSceneCmd(Integer sceneId){
        repository.sendSceneCmd(sceneId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                IotToastUtils.showMessage("执行成功");

            }

            @Override
            public void onError(Throwable ex, String errorCode, String errorMsg) {
                processError(ex,errorCode,errorMsg);
            }
        });
    }

    /**
     * Success goes to the caller's callback. Errors are handled here by processError and never
     * reach that callback's onError.
     */
    public void changeScene(Integer sceneId, boolean isOpen, Callback.CommonCallback<String> callback){
        repository.changeScene(sceneId, isOpen, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, String errorCode, String errorMsg) {
                processError(ex,errorCode,errorMsg);
            }
        });
    }

    @Override
    public void start() {

    }

    @Override
    public BaseView getView() {
        return view;
    }

    public String getTimeZone(){
        return userSource.getTimeZone();
    }

    /**
     * The anonymous callback writes its result into the one-element array. The method returns
     * whatever the array holds when getUserInfo returns, so the result is not null only if the
     * callback has run by then. An empty city falls back to "Ningbo".
     */
    public String getEnAddress(){
        final String[] address = new String[1];
        userSource.getUserInfo(false, new Callback.CommonCallback<UserCache>() {
            @Override
            public void onSuccess(UserCache result) {
                String city = result.getInfo().getCity();
                if(StringUtils.isEmpty(city)){
                    address[0] = "Ningbo";
                }else{
                    address[0] = city;
                }
            }

            @Override
            public void onError(Throwable ex, String errorCode, String errorMsg) {
               processError(ex,errorCode,errorMsg);
            }
        });
        return address[0];
    }


}
