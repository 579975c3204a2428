package io.dcloud.feature.unimp;

/**
 * Stand-in for the DCloud uni-app SDK's answer channel to a mini program page
 * (io.dcloud.feature.unimp.DCUniMPJSCallback), which no registry serves.
 */
public interface DCUniMPJSCallback {

    void invoke(Object data);
}
