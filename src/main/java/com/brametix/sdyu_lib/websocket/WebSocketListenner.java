/*
 * Callbacks for a WebSocket connection's text frames, binary frames and close.
 */
package com.brametix.sdyu_lib.websocket;

public interface WebSocketListenner {
    void onMessage(String str);

    void onMessage(byte[] bytes);

    void onClose(int code, String reason, boolean remote);
}
