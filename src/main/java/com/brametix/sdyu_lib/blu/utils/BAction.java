/*
 * One transport connection that the service creates, drives and detaches through setBlis.
 */
package com.brametix.sdyu_lib.blu.utils;

import com.brametix.sdyu_lib.blu.BlueDevice;

public interface BAction {

    void send(byte[] data,int length);
    void send(byte[] data);
    void connect(BlueDevice blueDevice);
    void disConnect();
    void setBlis(Blis blis);
    void setMostWaitTime(int time);

}
