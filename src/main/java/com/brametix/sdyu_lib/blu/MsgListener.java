/*
 * Callback that receives connection-state changes for a device.
 */
package com.brametix.sdyu_lib.blu;

public interface MsgListener {

    void onDeviceState(BlueDevice blueDevice, int state);
}
