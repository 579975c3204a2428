/*
 * Lazy process-wide singleton that wires the user, home-device and scene data sources once and
 * hands them out. The private constructor fetches each source from its own singleton, so each
 * getter returns the same object for the life of the factory. The HTTP interceptor reaches the
 * stored token through getInstance().getUserSource().
 */
package com.tordatia.aotapp.data;

import com.tordatia.aotapp.data.device.source.HomeDeviceRepository;
import com.tordatia.aotapp.data.device.source.HomeDeviceSource;
import com.tordatia.aotapp.data.scene.source.SceneSource;
import com.tordatia.aotapp.data.scene.source.SceneSourceRepository;
import com.tordatia.aotapp.data.user.source.UserRepository;
import com.tordatia.aotapp.data.user.source.UserSource;

/**
 * 单例 统一处理数据的存取
 */
public class RepositoryFactory {

    private RepositoryFactory() {
        initUser();
        initHomeDevice();
        initScene();
    }

    /**
     * volatile makes the fully built instance visible to other threads under the double-checked
     * locking below.
     */
    private static volatile RepositoryFactory instance;

    public static RepositoryFactory getInstance() {
        if (instance == null) {
            synchronized (RepositoryFactory.class) {
                // The second check inside the lock stops two threads that both saw null from
                // building two factories.
                if (instance == null) {
                    instance = new RepositoryFactory();
                }
            }
        }
        return instance;
    }

    //********************用户相关的资源存取****************************
    private UserSource userSource;

    private void initUser() {
        this.userSource = UserRepository.getInstance();
    }

    /**
     * Returns the source set in the constructor; it is never reassigned afterwards.
     */
    public UserSource getUserSource() {
        return this.userSource;
    }
    //****************************************************************


    //************************设备 相关的资源存取********************************
    private HomeDeviceSource homeDeviceSource;

    private void initHomeDevice() {
        homeDeviceSource = HomeDeviceRepository.getInstance();
    }

    public HomeDeviceSource getHomeDeviceSource() {
        return this.homeDeviceSource;
    }

    //****************************************************************

    //************************场景 相关的资源存取********************************
    private SceneSource sceneSource;

    private void initScene() {
        sceneSource = SceneSourceRepository.getInstance();
    }

    public SceneSource getSceneSource() {
        return sceneSource;
    }
    //****************************************************************

    public void clearAll() {

    }
}
