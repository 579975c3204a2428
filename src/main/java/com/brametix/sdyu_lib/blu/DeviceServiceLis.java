/*
 * Operations a device service offers: choose a device, connect, send, disconnect and re-report
 * state.
 */
package com.brametix.sdyu_lib.blu;

public interface DeviceServiceLis {
    void send(byte[] data,int length);
    void send(byte[] data);
    void connect();
    void setListener(MsgListener msgListener);
    void setBlueDevice(BlueDevice blueDevice);
    void disBluConnect();


    void ask();

}
