/*
 * Declares the account operations that UserRepository implements. Network operations report
 * through a CommonCallback, while the token, username, password and device time zone are returned
 * directly.
 */
package com.tordatia.aotapp.data.user.source;

import com.brametix.sdyu_lib.http.callback.Callback;
import com.tordatia.aotapp.data.user.UserCache;
import com.tordatia.aotapp.data.user.WeatherInfo;

import retrofit2.http.Field;

public interface UserSource {

    void login(String username, String password, Callback.CommonCallback<String> callback);

    String getToken();

    String getUsername();

    String getPassword();

    /**
     * Passing refresh as true asks for a fresh profile instead of a cached one.
     */
    void getUserInfo(boolean refresh, Callback.CommonCallback<UserCache> callback);

    void saveToken(String token);

    /**
     * Clears the stored session locally and reports success through the callback.
     */
    void loginOut(Callback.CommonCallback<String> callback);

    String getTimeZone();

    void getWeather(String city, Callback.CommonCallback<WeatherInfo> callback);

    void setPushSetInfo(@Field("jiguangPushId") String jiguangPushId, Callback.CommonCallback<String> callback);

    void registerOut(Callback.CommonCallback<String> callback);

    void activity(Callback.CommonCallback<String> callback);
}
