/*
 * Keeps one WebSocket client in a field and sends text or bytes through it. The constructor opens
 * the connection and waits for it to finish. Both send methods open a new connection if the client
 * is null. If a send throws, they replace the client with a fresh connection and send once more.
 * Incoming text, binary frames and close events are passed to the listener given at construction.
 */
package com.brametix.sdyu_lib.websocket;

import com.brametix.sdyu_lib.adapter.utils.LogUtils;

import java.net.URI;
import java.nio.ByteBuffer;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class WebSocketUtils {

    private URI uri;
    private WWebSocketClient client;
    private WebSocketListenner webSocketListenner;

    /**
     * The client field is always null here, so every construction opens a connection. Construction
     * blocks until the handshake finishes.
     */
    public WebSocketUtils(URI serverUri, WebSocketListenner listenner) throws InterruptedException {
        this.webSocketListenner = listenner;
        this.uri = serverUri;
        if (client == null) {
            client = new WWebSocketClient(uri);
            client.connectBlocking();
        }

    }

    public void sendString(String message) throws Exception {
        if (client == null) {
            client = new WWebSocketClient(uri);
            client.connectBlocking();
        }
        // If the retry on a new connection also fails, its exception goes to the caller.
        try {
            client.send(message);
        } catch (Exception e) {
            client = new WWebSocketClient(uri);
            client.connectBlocking();
            client.send(message);
        }
    }

    public void sendBytes(byte[] data) throws Exception {
        if (client == null) {
            client = new WWebSocketClient(uri);
            client.connectBlocking();
        }
        try {
            client.send(data);
        } catch (Exception e) {
            client = new WWebSocketClient(uri);
            client.connectBlocking();
            client.send(data);
        }
    }


    /**
     * Setting the client to null makes the next send open a new connection.
     */
    public void disConnect() {
        if (client != null) {
            client.close();
        }
        client = null;
    }


    public static void main(String[] args) {
        System.out.println("" instanceof  String);

    }

    /**
     * This is an inner class, so its callbacks can reach the outer webSocketListenner.
     */
    class WWebSocketClient extends WebSocketClient {

        public WWebSocketClient(URI serverUri) {
            super(serverUri);
        }


        @Override
        public void onOpen(ServerHandshake handshakedata) {

        }

        @Override
        public void onMessage(String message) {
            webSocketListenner.onMessage(message);
        }

        @Override
        public void onMessage(ByteBuffer bytes) {
            // Copies the bytes from the buffer's position to its limit. A buffer with 5 bytes
            // remaining gives a 5-byte array.
            byte[] payload = new byte[bytes.remaining()];
            bytes.get(payload);
            webSocketListenner.onMessage(payload);
        }

        @Override
        public void onError(Exception ex) {
            ex.printStackTrace();
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            // Logs the close code and reason, then forwards the close to the listener.
            LogUtils.i("code:" + code + "  reason:" + reason);
            webSocketListenner.onClose(code, reason, remote);
        }
    }
}
