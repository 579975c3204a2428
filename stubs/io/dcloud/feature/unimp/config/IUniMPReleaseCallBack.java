package io.dcloud.feature.unimp.config;

/**
 * Stand-in for the DCloud uni-app SDK's package release callback
 * (io.dcloud.feature.unimp.config.IUniMPReleaseCallBack), which no registry serves. code 1 means
 * released.
 */
public interface IUniMPReleaseCallBack {

    void onCallBack(int code, Object result);
}
