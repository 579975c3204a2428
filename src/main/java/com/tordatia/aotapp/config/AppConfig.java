package com.tordatia.aotapp.config;

public class AppConfig {
    //是否是调试模式 true:是  false:否
    public static boolean DEBUG = false;

    /**
     * UNIAPP 是否使用在线版本 true：是  false: 否
     * 默认使用在线版本
     */
    public static boolean UniOnlineUpdate = true;

    //在待连配网的页面默认不过滤设备
    public static boolean DeviceDebug = false;

}
