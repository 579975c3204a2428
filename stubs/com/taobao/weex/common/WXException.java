package com.taobao.weex.common;

/**
 * Stand-in for weex's checked exception (com.taobao.weex.common.WXException), which no registry
 * serves.
 */
public class WXException extends Exception {

    public WXException(String message) {
        super(message);
    }
}
