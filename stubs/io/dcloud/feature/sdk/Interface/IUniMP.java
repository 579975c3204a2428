package io.dcloud.feature.sdk.Interface;

/**
 * Stand-in for the DCloud uni-app SDK's handle of an opened mini program
 * (io.dcloud.feature.sdk.Interface.IUniMP), which no registry serves.
 */
public interface IUniMP {

    String getAppid();

    String getCurrentPageUrl();

    boolean closeUniMP();

    boolean sendUniMPEvent(String event, Object data);
}
