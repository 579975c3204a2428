/*
 * Throws a RuntimeException with msgFormat filled in from args by String.format.
 */
package com.brametix.sdyu_lib.http.utils;

public class Exceptions {


    public static void RequestException(String msgFormat, Object... args) throws RuntimeException {
        throw new RuntimeException(String.format(msgFormat, args));
    }

}
