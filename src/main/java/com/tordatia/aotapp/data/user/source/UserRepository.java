/*
 * Manages the account against the system server: login, stored token and credentials, the user
 * profile, logout, and several single calls for weather, push id, registerOut and activity. Login
 * saves the whole token reply as JSON in shared preferences, together with the username and
 * password. getToken and getUserInfo read access_token back out of that JSON, so they return
 * nothing useful until a login has succeeded. The fetched profile is kept in userCache until
 * loginOut clears it along with the token.
 */
package com.tordatia.aotapp.data.user.source;

import android.icu.util.TimeZone;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.brametix.sdyu_lib.adapter.utils.JsonUtils;
import com.brametix.sdyu_lib.adapter.utils.LogUtils;
import com.brametix.sdyu_lib.adapter.utils.StringUtils;
import com.brametix.sdyu_lib.http.bean.ApiResponse;
import com.brametix.sdyu_lib.http.callback.Callback;
import com.tordatia.aotapp.config.CacheKeyConfig;
import com.tordatia.aotapp.config.ServerConfig;
import com.tordatia.aotapp.data.BaseCallBack;
import com.tordatia.aotapp.data.BaseRepository;
import com.tordatia.aotapp.data.CountryInfo;
import com.tordatia.aotapp.data.user.LoginResponse;
import com.tordatia.aotapp.data.user.UserCache;
import com.tordatia.aotapp.data.user.WeatherInfo;
import com.tordatia.aotapp.request.IotResponse;
import com.tordatia.aotapp.request.UserRequest;
import com.tordatia.aotapp.utils.StorageUtils;

public class UserRepository extends BaseRepository implements UserSource {
    private static UserRepository instance;

    /**
     * Lazily creates the single shared repository; the in-memory profile cache lives on this one
     * instance.
     */
    public static UserRepository getInstance() {
        if (instance == null) {
            synchronized (UserRepository.class) {
                if (instance == null) {
                    instance = new UserRepository();
                }
            }
        }
        return instance;
    }

    @Override
    public void login(String username, String password, Callback.CommonCallback<String> callback) {
        // The login request carries the two client strings, the literal "password", and the user's
        // credentials.
        ServerConfig.sysRetrofitCall.call(ServerConfig.sysRetrofitCall.conver(UserRequest.class).login("CLIENT_ID", "CLIENT_SECRET", "password", username,password), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = JSON.parseObject(json);
                    // A reply with no "code" field, or an empty one, is taken as a token response;
                    // any other code means the server refused.
                    if (jsonObject.get("code") == null || StringUtils.isEmpty(jsonObject.get("code").toString())) {
                        LoginResponse apiResponse = JsonUtils.parseObject(json, new TypeReference<LoginResponse>() {
                        });
                        // Converts the relative lifetime to an absolute time: expires_in 7200 read
                        // at time T gives T + 7,200,000 ms.
                        apiResponse.setExpiresTime(System.currentTimeMillis() + (apiResponse.getExpires_in() * 1000L));
                        // The token JSON, username and password are all saved so they can be read
                        // back later with getToken, getUsername and getPassword.
                        StorageUtils.saveSharedPreference(CacheKeyConfig.TOKEN_KEY, JsonUtils.toJSONString(apiResponse));
                        StorageUtils.saveSharedPreference(CacheKeyConfig.USERNAME_KEY, username);
                        StorageUtils.saveSharedPreference(CacheKeyConfig.PASSWORD_KEY, password);
                        callback.onSuccess("");
                    } else {
                        // The server's "msg" field becomes the error code with an empty message;
                        // if "msg" is missing, toString throws and the catch below reports the
                        // exception instead.
                        callback.onError(null, jsonObject.get("msg").toString(), "");
                    }
                } catch (Exception e) {
                    callback.onError(e, "", "");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, String errCode, String errMsg) {
                if (errCode == null) {
                    // String.valueOf turns a null message into "null", so the equals checks below
                    // cannot throw.
                    errCode = String.valueOf(throwable.getMessage());
                }
                // Because "401" is replaced here, the next test can only match "403", which
                // becomes the wrong-password text.
                if (errCode.equals("401"))
                    errCode = "无访问权限";
                if (errCode.equals("401") || errCode.equals("403"))
                    errCode = "密码错误";
                callback.onError(throwable, errCode + ":%s", errMsg);
            }
        });
    }

    @Override
    public String getToken() {
        // Returns null when nothing is stored, including after loginOut has stored an empty
        // string; otherwise it returns the access_token field of the saved login JSON.
        String token = StorageUtils.getStringSP(CacheKeyConfig.TOKEN_KEY);
        if (StringUtils.isEmpty(token))
            return null;
        JSONObject jsonObject = JSON.parseObject(token);
        return jsonObject.getString("access_token");
    }

    @Override
    public String getUsername() {
        return StorageUtils.getStringSP(CacheKeyConfig.USERNAME_KEY);
    }

    @Override
    public String getPassword() {
        return StorageUtils.getStringSP(CacheKeyConfig.PASSWORD_KEY);
    }

    /**
     * Profile from the last successful getUserInfo; loginOut sets it back to null.
     */
    private UserCache userCache;

    @Override
    public void getUserInfo(boolean refresh, Callback.CommonCallback<UserCache> callback) {
        // A cached profile is returned at once unless refresh is true.
        if (userCache != null && !refresh) {
            callback.onSuccess(userCache);
            return;
        }
        String token = StorageUtils.getStringSP(CacheKeyConfig.TOKEN_KEY);
        // With no stored token, success is reported with a null profile instead of an error, so
        // callers must check for null.
        if (StringUtils.isEmpty(token)) {
            LogUtils.e("还未登入无法获取个人信息");
            callback.onSuccess(null);
            return;
        }

        JSONObject jsonObject = JSON.parseObject(token);
        // The request carries the stored access token and the refresh flag.
        ServerConfig.sysRetrofitCall.call(ServerConfig.sysRetrofitCall.conver(UserRequest.class).getUserInfo(jsonObject.getString("access_token"), refresh), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                LogUtils.d(json);
                try {
                    ApiResponse<UserCache> apiResponse = JsonUtils.parseObject(json, new TypeReference<ApiResponse<UserCache>>() {
                    });
                    // Success is judged by comparing the response code with
                    // ServerConfig.successCode, not by a success flag.
                    if (ServerConfig.successCode.equals(apiResponse.getResponseCode())) {
                        UserCache result = apiResponse.getObj();
                        // The profile's country arrives as a JSON string and is parsed into a
                        // CountryInfo object when it is not empty; a missing info object throws
                        // and is reported through the catch.
                        String country = result.getInfo().getCountry();
                        if (!StringUtils.isEmpty(country)) {
                            CountryInfo countryInfo = JSON.parseObject(country, CountryInfo.class);
                            result.getInfo().setCountryInfo(countryInfo);
                        }
                        // The cache is assigned only after the callback returns, so a getUserInfo
                        // call made from inside onSuccess still sees the previous value.
                        callback.onSuccess(result);
                        userCache = result;
                    } else {
                        callback.onError(null, apiResponse.getResponseCode() + ":%s", apiResponse.getMsg());
                    }
                } catch (Exception e) {
                    callback.onError(e, "", "");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, String errCode, String errMsg) {
                // A null errCode is forwarded as the text "null:%s".
                callback.onError(throwable, errCode + ":%s", errMsg);
            }
        });
    }

    @Override
    public void saveToken(String token) {
        StorageUtils.saveSharedPreference(CacheKeyConfig.TOKEN_KEY, token);
    }

    @Override
    public void loginOut(Callback.CommonCallback<String> callback) {
        // Storing an empty token makes getToken return null and getUserInfo report a null profile;
        // the saved username and password are left in place.
        StorageUtils.saveSharedPreference(CacheKeyConfig.TOKEN_KEY, "");
        userCache = null;
        callback.onSuccess("");
    }

    @Override
    public String getTimeZone() {
        // Uses the device's default ICU time zone and returns its ID, such as "Asia/Shanghai".
        TimeZone tz = TimeZone.getDefault();
        LogUtils.i("Current Timezone", "ID: " + tz.getID() + ", Display Name: " + tz.getDisplayName());
        return tz.getID();
    }

    @Override
    public void getWeather(String city, Callback.CommonCallback<WeatherInfo> callback) {
        // The city is passed to the server as given; the reply's payload is parsed into a
        // WeatherInfo object.
        ServerConfig.sysRetrofitCall.call(ServerConfig.sysRetrofitCall.conver(UserRequest.class).getWeather(city), new BaseCallBack<WeatherInfo>(callback) {
            @Override
            public IotResponse<WeatherInfo> getApiResponse(String json) throws Exception {
                return JsonUtils.parseObject(json, new TypeReference<IotResponse<WeatherInfo>>() {
                });
            }
        });
    }

    @Override
    public void setPushSetInfo(String jiguangPushId, Callback.CommonCallback<String> callback) {
        // Sends the push id to the server; the reply's payload is parsed as a plain string.
        ServerConfig.sysRetrofitCall.call(ServerConfig.sysRetrofitCall.conver(UserRequest.class).setPushSetInfo(jiguangPushId), new BaseCallBack<String>(callback) {
            @Override
            public IotResponse<String> getApiResponse(String json) throws Exception {
                return JsonUtils.parseObject(json, new TypeReference<IotResponse<String>>() {
                });
            }
        });
    }

    @Override
    public void registerOut(Callback.CommonCallback<String> callback) {
        ServerConfig.sysRetrofitCall.call(ServerConfig.sysRetrofitCall.conver(UserRequest.class).registerOut(), new BaseCallBack<String>(callback) {
            @Override
            public IotResponse<String> getApiResponse(String json) throws Exception {
                return JsonUtils.parseObject(json, new TypeReference<IotResponse<String>>() {
                });
            }
        });
    }

    @Override
    public void activity(Callback.CommonCallback<String> callback) {
        ServerConfig.sysRetrofitCall.call(ServerConfig.sysRetrofitCall.conver(UserRequest.class).activity(), new BaseCallBack<String>(callback) {
            @Override
            public IotResponse<String> getApiResponse(String json) throws Exception {
                return JsonUtils.parseObject(json, new TypeReference<IotResponse<String>>() {
                });
            }
        });
    }

    public void clearAll() {

    }

}
