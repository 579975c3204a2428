/*
 * Callbacks from a transport to its owner: received bytes and connection-state codes.
 */
package com.brametix.sdyu_lib.blu.utils;

public interface Blis {
    void reciveBlu(byte[] data, int len);

    void bluConenctState(int connectState);

}
