/*
 * Holds the string keys under which user info, token, login credentials, language and temperature
 * unit are cached.
 */
package com.tordatia.aotapp.config;

public class CacheKeyConfig {
    public static String USER_INFO_KEY = "userinfo";
    public static String TOKEN_KEY = "token";
    public static String USERNAME_KEY="username";
    public static String PASSWORD_KEY="password";
    public static String LANGUAGE_KEY="language";
    public static String TEMP_UNIT_KEY = "TEMP_UNIT_KEY";
}
