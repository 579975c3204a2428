package com.brametix.sdyu_lib.adapter.utils;

import android.util.Log;

/**
 * Logs through android.util.Log under one tag; a null message logs as "null". In the forms with
 * arguments each "{}" in the message takes the next argument; arguments left over are appended,
 * except a last Throwable, which is logged with its stack trace.
 */
public class LogUtils {
    private static final String TAG = "sdyu";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String msg, Object... args) {
        Log.i(TAG, format(msg, args), throwable(args));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String msg, Object... args) {
        Log.e(TAG, format(msg, args), throwable(args));
    }

    private static Throwable throwable(Object[] args) {
        if (args.length > 0 && args[args.length - 1] instanceof Throwable) {
            return (Throwable) args[args.length - 1];
        }
        return null;
    }

    private static String format(String msg, Object[] args) {
        msg = String.valueOf(msg);
        StringBuilder sb = new StringBuilder();
        int start = 0;
        int used = 0;
        int at;
        while (used < args.length && (at = msg.indexOf("{}", start)) >= 0) {
            sb.append(msg, start, at).append(args[used++]);
            start = at + 2;
        }
        sb.append(msg.substring(start));
        int end = throwable(args) == null ? args.length : args.length - 1;
        for (; used < end; used++) {
            sb.append(' ').append(args[used]);
        }
        return sb.toString();
    }
}
