package com.brametix.sdyu_lib.adapter.utils;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Queue helpers for a ByteBuffer kept in read mode: the queued bytes lie between position and
 * limit.
 */
public class ByteBuffUtils {

    public static int getSize(ByteBuffer buffer) {
        return buffer.remaining();
    }

    /**
     * Takes the first n queued bytes.
     */
    public static byte[] getBytes(ByteBuffer buffer, int n) {
        byte[] bytes = new byte[n];
        buffer.get(bytes);
        return bytes;
    }

    /**
     * Queues the first len bytes of data behind the bytes already queued.
     */
    public static void addBytes(ByteBuffer buffer, byte[] data, int len) {
        buffer.compact();
        buffer.put(data, 0, len);
        ((Buffer) buffer).flip();
    }
}
