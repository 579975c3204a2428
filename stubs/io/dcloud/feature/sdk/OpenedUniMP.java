package io.dcloud.feature.sdk;

import android.content.Context;
import android.util.Log;

import com.taobao.weex.WXSDKEngine;

import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.uniapp.common.UniModule;
import io.dcloud.feature.uniapp.common.UniSDKInstance;
import io.dcloud.feature.unimp.DCUniMPJSCallback;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for a mini program opened by the DCloud uni-app SDK (the IUniMP that openUniMP
 * returns). It holds what it was opened with and keeps the events the host sends it; in place of
 * its pages, sendEventToHost sends an event to the host and createModule hands out a module
 * registered with WXSDKEngine, bound to the opening context.
 */
public class OpenedUniMP implements IUniMP {

    private static final String TAG = "OpenedUniMP";

    private final Context context;
    private final String appId;
    private final String pagePath;
    private final JSONObject extraData;
    private final List<Map.Entry<String, Object>> receivedEvents = new ArrayList<>();
    private boolean closed;

    OpenedUniMP(Context context, String appId, String pagePath, JSONObject extraData) {
        this.context = context;
        this.appId = appId;
        this.pagePath = pagePath;
        this.extraData = extraData;
    }

    @Override
    public String getAppid() {
        return appId;
    }

    @Override
    public String getCurrentPageUrl() {
        return pagePath;
    }

    /**
     * Closes it and tells the close callback; false if it was already closed.
     */
    @Override
    public boolean closeUniMP() {
        if (closed) {
            return false;
        }
        closed = true;
        Log.i(TAG, "closeUniMP " + appId);
        DCUniMPSDK.getInstance().onClosed(this);
        return true;
    }

    /**
     * Delivers an event to the page (kept in getReceivedEvents); false once closed.
     */
    @Override
    public boolean sendUniMPEvent(String event, Object data) {
        if (closed) {
            return false;
        }
        receivedEvents.add(new AbstractMap.SimpleEntry<>(event, data));
        Log.i(TAG, "sendUniMPEvent " + appId + " event=" + event);
        return true;
    }

    public JSONObject getExtraData() {
        return extraData;
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * The events the host sent to this page, oldest first, as (event, data).
     */
    public List<Map.Entry<String, Object>> getReceivedEvents() {
        return receivedEvents;
    }

    /**
     * Sends an event from the page to the host's event callback, as a uni page does; the host
     * answers through callback. False if closed or no callback is set.
     */
    public boolean sendEventToHost(String event, String data, DCUniMPJSCallback callback) {
        return !closed && DCUniMPSDK.getInstance().onEvent(this, event, data, callback);
    }

    /**
     * A new instance of the module registered under name, bound to the context that opened this
     * page, as a uni page gets it; null if no module has that name.
     */
    public UniModule createModule(String name) throws ReflectiveOperationException {
        Class<? extends UniModule> moduleClass = WXSDKEngine.getModuleClass(name);
        if (moduleClass == null) {
            return null;
        }
        UniModule module = moduleClass.getDeclaredConstructor().newInstance();
        module.mUniSDKInstance = new UniSDKInstance(context);
        return module;
    }
}
