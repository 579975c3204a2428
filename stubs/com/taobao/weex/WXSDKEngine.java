package com.taobao.weex;

import android.util.Log;

import com.taobao.weex.common.WXException;

import io.dcloud.feature.uniapp.common.UniModule;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for weex's engine (com.taobao.weex.WXSDKEngine) as the DCloud uni-app SDK uses it; no
 * registry serves it. It keeps the module classes registered by name, which the stand-in
 * OpenedUniMP.createModule hands out.
 */
public class WXSDKEngine {

    private static final String TAG = "WXSDKEngine";
    private static final Map<String, Class<? extends UniModule>> modules = new HashMap<>();

    public static synchronized boolean registerModule(String moduleName, Class<? extends UniModule> moduleClass) throws WXException {
        if (moduleName == null || moduleName.isEmpty() || moduleClass == null) {
            throw new WXException("invalid module " + moduleName + ": " + moduleClass);
        }
        modules.put(moduleName, moduleClass);
        Log.i(TAG, "registerModule " + moduleName + " -> " + moduleClass.getName());
        return true;
    }

    public static synchronized Class<? extends UniModule> getModuleClass(String moduleName) {
        return modules.get(moduleName);
    }
}
