/*
 * Tests WebSocketUtils against an in-process Java-WebSocket server that echoes text with a prefix
 * and sends binary frames back unchanged. The listener puts every text, byte array and close
 * report into one queue. next() takes them in order, so each assertion expects the next event. The
 * test covers sending both kinds of message, a close started by the server, a send after that
 * close, and a close started by the client followed by another send.
 */
package com.brametix.sdyu_lib.websocket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WebSocketUtilsTest {
    /**
     * Holds events from the listener in arrival order; a close is recorded as code:remote.
     */
    private final BlockingQueue<Object> received = new LinkedBlockingQueue<>();
    /**
     * Released in onStart, so the test connects only once the server is listening.
     */
    private final CountDownLatch started = new CountDownLatch(1);
    /**
     * The server end of the latest connection, kept so the test can close the link from the server
     * side.
     */
    private WebSocket serverSide;

    /** Echoes text with a prefix and bytes as they came. */
    private final WebSocketServer server = new WebSocketServer(new InetSocketAddress("127.0.0.1", 0)) {
        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            serverSide = conn;
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            conn.send("echo:" + message);
        }

        @Override
        public void onMessage(WebSocket conn, ByteBuffer message) {
            conn.send(message);
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }

        @Override
        public void onStart() {
            started.countDown();
        }
    };

    @After
    public void stop() throws Exception {
        // Stops the server and waits up to 1000 ms for its connections to close.
        server.stop(1000);
    }

    private Object next() throws InterruptedException {
        // Waits up to 10 seconds for the next event and fails rather than blocking forever.
        Object value = received.poll(10, TimeUnit.SECONDS);
        if (value == null) {
            throw new AssertionError("nothing received");
        }
        return value;
    }

    @Test
    public void sendsTextAndBytesClosesAndResendsAfterFailure() throws Exception {
        server.start();
        started.await(10, TimeUnit.SECONDS);
        WebSocketUtils utils = new WebSocketUtils(URI.create("ws://127.0.0.1:" + server.getPort()), new WebSocketListenner() {
            @Override
            public void onMessage(String str) {
                received.add(str);
            }

            @Override
            public void onMessage(byte[] bytes) {
                received.add(bytes);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                received.add(code + ":" + remote);
            }
        });
        utils.sendString("hi");
        assertEquals("echo:hi", next());
        utils.sendBytes(new byte[]{1, 2, 3});
        assertArrayEquals(new byte[]{1, 2, 3}, (byte[]) next());

        // A close from the server arrives as code 1000 with remote true. The next send still gets
        // an echo, so WebSocketUtils connects again to deliver it.
        serverSide.close();
        assertEquals("1000:true", next());
        utils.sendString("again");
        assertEquals("echo:again", next());

        utils.disConnect();
        // which side the socket library reports for a close we started depends on which end it sees first
        assertTrue(((String) next()).startsWith("1000:"));
        // A send after disConnect is echoed as well, so the utility connects again. The final
        // disConnect closes that link before the server stops.
        utils.sendBytes(new byte[]{4});
        assertArrayEquals(new byte[]{4}, (byte[]) next());
        utils.disConnect();
    }
}
