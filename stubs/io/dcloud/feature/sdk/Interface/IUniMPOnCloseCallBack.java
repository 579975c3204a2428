package io.dcloud.feature.sdk.Interface;

/**
 * Stand-in for the DCloud uni-app SDK's close callback
 * (io.dcloud.feature.sdk.Interface.IUniMPOnCloseCallBack), which no registry serves.
 */
public interface IUniMPOnCloseCallBack {

    void onClose(String appId);
}
