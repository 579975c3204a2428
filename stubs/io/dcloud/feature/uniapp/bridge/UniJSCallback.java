package io.dcloud.feature.uniapp.bridge;

/**
 * Stand-in for the DCloud uni-app SDK's answer channel of a module method to its uni page
 * (io.dcloud.feature.uniapp.bridge.UniJSCallback), which no registry serves.
 */
public interface UniJSCallback {

    void invoke(Object data);
}
