package io.dcloud.feature.sdk;

/**
 * Stand-in for the DCloud uni-app SDK's capsule button style
 * (io.dcloud.feature.sdk.DCUniMPCapsuleButtonStyle), which no registry serves. It only holds the
 * colour.
 */
public class DCUniMPCapsuleButtonStyle {

    String backgroundColor;

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
