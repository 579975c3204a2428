package io.dcloud.feature.sdk;

import android.content.Context;
import android.util.Log;

import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.sdk.Interface.IUniMPOnCloseCallBack;
import io.dcloud.feature.unimp.DCUniMPJSCallback;
import io.dcloud.feature.unimp.config.IUniMPReleaseCallBack;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the DCloud uni-app SDK entry point (io.dcloud.feature.sdk.DCUniMPSDK), which no
 * registry serves. A plain host stand-in: it runs no mini program. It records and logs what it is
 * asked to open ({@link #getOpenedUniMPs()}), hands the registered callbacks the close and the
 * events of the pages it opened ({@link OpenedUniMP}), and releases a wgt package only if the file
 * is there.
 */
public class DCUniMPSDK {

    private static final String TAG = "DCUniMPSDK";
    private static final DCUniMPSDK instance = new DCUniMPSDK();

    /** Answer of releaseWgtToRunPath when the package was released. */
    public static final int RELEASE_OK = 1;
    /** Answer of releaseWgtToRunPath when the package file is missing. */
    public static final int RELEASE_NO_FILE = -1;

    private IUniMPOnCloseCallBack closeCallBack;
    private IOnUniMPEventCallBack eventCallBack;
    private final List<OpenedUniMP> openedUniMPs = new ArrayList<>();
    private final Map<String, String> releasedWgts = new HashMap<>();

    public static DCUniMPSDK getInstance() {
        return instance;
    }

    /**
     * Starts afresh: what an earlier start opened, released or registered is forgotten.
     */
    public void initialize(Context context, DCSDKInitConfig config) {
        closeCallBack = null;
        eventCallBack = null;
        openedUniMPs.clear();
        releasedWgts.clear();
        Log.i(TAG, "initialize");
    }

    public void setUniMPOnCloseCallBack(IUniMPOnCloseCallBack callBack) {
        closeCallBack = callBack;
    }

    public void setOnUniMPEventCallBack(IOnUniMPEventCallBack callBack) {
        eventCallBack = callBack;
    }

    public IUniMP openUniMP(Context context, String appId, UniMPOpenConfiguration configuration) throws Exception {
        OpenedUniMP uniMP = new OpenedUniMP(context, appId, configuration.path, configuration.extraData);
        openedUniMPs.add(uniMP);
        // extraData may carry the account's credentials, so only its keys are logged
        Log.i(TAG, "openUniMP appId=" + appId + " path=" + configuration.path + " extraData keys="
                + (configuration.extraData == null ? null : configuration.extraData.names()));
        return uniMP;
    }

    /**
     * Every page opened since initialize, oldest first.
     */
    public List<OpenedUniMP> getOpenedUniMPs() {
        return openedUniMPs;
    }

    /**
     * The released package of appId ("appid", "wgtPath"), or null if none was released.
     */
    public JSONObject getAppVersionInfo(String appId) {
        String wgtPath = releasedWgts.get(appId);
        if (wgtPath == null) {
            return null;
        }
        JSONObject info = new JSONObject();
        try {
            info.put("appid", appId);
            info.put("wgtPath", wgtPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Answers RELEASE_OK once the package file is found, RELEASE_NO_FILE otherwise; on the
     * calling thread.
     */
    public void releaseWgtToRunPath(String appId, UniMPReleaseConfiguration configuration, IUniMPReleaseCallBack callBack) {
        String wgtPath = configuration.wgtPath;
        if (wgtPath != null && new File(wgtPath).isFile()) {
            releasedWgts.put(appId, wgtPath);
            Log.i(TAG, "releaseWgtToRunPath appId=" + appId + " wgt=" + wgtPath);
            callBack.onCallBack(RELEASE_OK, wgtPath);
        } else {
            Log.e(TAG, "releaseWgtToRunPath appId=" + appId + " no wgt at " + wgtPath);
            callBack.onCallBack(RELEASE_NO_FILE, "no wgt at " + wgtPath);
        }
    }

    void onClosed(OpenedUniMP uniMP) {
        if (closeCallBack != null) {
            closeCallBack.onClose(uniMP.getAppid());
        }
    }

    boolean onEvent(OpenedUniMP uniMP, String event, String data, DCUniMPJSCallback callback) {
        if (eventCallBack == null) {
            return false;
        }
        eventCallBack.onUniMPEventReceive(event, data, uniMP, callback);
        return true;
    }
}
