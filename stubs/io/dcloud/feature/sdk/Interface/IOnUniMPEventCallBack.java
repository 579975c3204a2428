package io.dcloud.feature.sdk.Interface;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

/**
 * Stand-in for the DCloud uni-app SDK's callback for events a mini program sends to the host
 * (io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack), which no registry serves. thisObj is
 * the sending IUniMP.
 */
public interface IOnUniMPEventCallBack {

    void onUniMPEventReceive(String event, String data, Object thisObj, DCUniMPJSCallback callback);
}
