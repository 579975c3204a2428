/*
 * Shared connection-state codes, a device-name prefix and timeout lengths in milliseconds.
 */
package com.brametix.sdyu_lib.blu;

public class BluDeviceConfig {

    /**
     * Mutable static flag, unlike the final constants below.
     */
    public static boolean DEBUG = true;
    /***连接状态******/

    public static final int ISCONNECT = 2;
    public static final int NOTCONNECT = 3;
    public static final int CONNECTING = 4; //正在连接
    public static final int UREN_BP_PREPARE_OK = 5;//uren血压准备工作完成
    // 设备名前缀
    public static final String deviceNamePrefix = "Nordic";

    /**
     * Timeouts in ms: 3,600,000 is one hour, 60,000 is one minute, and 20,000 is twenty seconds.
     */
    public static final int UOTT_TIME_OUT = 3600 * 1000;
    public static final int BP_TIME_OUT = 60 * 1000;
    public static final int BS_TIME_OUT = 20 * 1000;
    public static final int SPOTIME_OUT = 60 * 1000;
    public static final int ECG_TIME_OUT = 20 * 1000;
}
