package com.tordatia.aotapp.config;

/**
 * 记录 uniapp 模块调用页面的路径
 */
public class UniappPageConfig {
    /**
     * 登录页面路径，调用此路径可以让用户进入登录模块
     */
    public static final String LOGIN = "pages/user/login/login";


}
