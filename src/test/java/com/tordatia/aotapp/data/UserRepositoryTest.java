/*
 * Covers the user repository: login with wrong and right passwords, account info with country and
 * weather, logout, and account deletion. It also checks how BaseCallBack and BasePageCallBack turn
 * answers and failures into the code and msg an Answer records. Error checks compare the errCode
 * and errMsg strings handed to onError, some of them a status followed by ":%s".
 */
package com.tordatia.aotapp.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.TypeReference;
import com.brametix.sdyu_lib.adapter.utils.JsonUtils;
import com.tordatia.aotapp.TestHost;
import com.tordatia.aotapp.data.device.devicemodel.DeviceModel;
import com.tordatia.aotapp.data.scene.SceneVO;
import com.tordatia.aotapp.data.user.BasePageCallBack;
import com.tordatia.aotapp.data.user.UserCache;
import com.tordatia.aotapp.data.user.WeatherInfo;
import com.tordatia.aotapp.data.user.source.UserSource;
import com.tordatia.aotapp.request.IotPageResponse;
import com.tordatia.aotapp.request.IotResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class UserRepositoryTest {

    private final UserSource users = RepositoryFactory.getInstance().getUserSource();

    @Test
    public void loginSavesTokenAndWrongPasswordIsRefused() {
        TestHost.backend();
        Answer<String> wrong = new Answer<>();
        users.login(TestHost.PHONE, "654321", wrong);
        // A wrong password is reported through onError, with the refusal text as the code, not as
        // msg.
        assertEquals("密码错误", wrong.await().code);

        Answer<String> right = new Answer<>();
        users.login(TestHost.PHONE, TestHost.PASSWORD, right);
        assertNull(right.await().code);
        // A successful login stores the phone number as the username, and the call made after it
        // is answered without a code.
        assertEquals(TestHost.PHONE, users.getUsername());
        Answer<String> withToken = new Answer<>();
        users.activity(withToken);
        assertNull(withToken.await().code);
    }

    @Test
    public void accountInfoParsesCountryAndWeatherByCity() {
        TestHost.login();
        Answer<UserCache> info = new Answer<>();
        users.getUserInfo(true, info);
        UserCache cache = info.await().value;
        assertEquals("Test User", cache.getInfo().getName());
        assertEquals("CN", cache.getInfo().getCountryInfo().getCode());
        assertEquals("China", cache.getInfo().getCountryInfo().getName());

        Answer<WeatherInfo> weather = new Answer<>();
        users.getWeather("Shanghai", weather);
        assertEquals("light rain", weather.await().value.getWeather());
        assertEquals(Integer.valueOf(21), weather.value.getTemperature());

        // Logging out answers and forgets the account's info.
        Answer<String> out = new Answer<>();
        users.loginOut(out);
        assertTrue(out.await().done);
        Answer<UserCache> after = new Answer<>();
        // Asking without a refresh after logout answers with a null value, so no account info is
        // kept from before.
        users.getUserInfo(false, after);
        assertNull(after.await().value);
    }

    @Test
    public void accountDeletionEndsTheAccount() {
        TestHost.login();
        Answer<String> out = new Answer<>();
        users.registerOut(out);
        assertNull(out.await().error);
        assertNull(out.code);

        Answer<String> login = new Answer<>();
        users.login(TestHost.PHONE, TestHost.PASSWORD, login);
        // After deletion, logging in again with the same phone and password is refused through
        // onError.
        assertEquals("账号不存在", login.await().code);
    }

    /** BaseCallBack turns the codes of the answer or of the HTTP status into the messages the screens show. */
    @Test
    public void baseCallBackMapsErrorCodes() {
        TestHost.login();
        Answer<WeatherInfo> city = new Answer<>();
        users.getWeather("Atlantis", city);
        // Status failures arrive as a code of the form "status:%s" together with a message chosen
        // for that status; 400 and 404 are checked here.
        assertEquals("400:%s", city.await().code);
        assertEquals("参数错误", city.msg);

        Answer<DeviceModel> model = new Answer<>();
        RepositoryFactory.getInstance().getHomeDeviceSource().getDeviceModel(99, model);
        assertEquals("404:%s", model.await().code);
        assertEquals("请求不存在", model.msg);

        // After TestHost.backend() the request fails with 401, and the throwable passed on is
        // retrofit's HttpException.
        TestHost.backend();
        Answer<String> stale = new Answer<>();
        users.setPushSetInfo("reg-1", stale);
        assertEquals("401:%s", stale.await().code);
        assertTrue(stale.error instanceof HttpException);

        Answer<String> status = new Answer<>();
        // A BaseCallBack whose getApiResponse returns null is enough to call onError directly, and
        // each call fills status at once, with no waiting.
        BaseCallBack<String> callBack = new BaseCallBack<String>(status) {
            @Override
            public IotResponse<String> getApiResponse(String value) {
                return null;
            }
        };
        // A code given directly is mapped to its message: "500" gives the server-error text.
        callBack.onError(null, "500", "Server Error");
        assertEquals("服务器异常", status.msg);
        // With no code, the exception's message goes before ":%s"; a SocketTimeoutException has no
        // message, so the code becomes "null:%s".
        callBack.onError(new ConnectException("Failed to connect"), null, null);
        assertEquals("Failed to connect:%s", status.code);
        callBack.onError(new SocketTimeoutException(), null, null);
        assertEquals("null:%s", status.code);

        Answer<List<SceneVO>> page = new Answer<>();
        // BasePageCallBack unwraps result.content of a page response, so the Answer's value is the
        // list inside it.
        new BasePageCallBack<List<SceneVO>>(page) {
            @Override
            public IotPageResponse<List<SceneVO>> getApiResponse(String json) {
                return JsonUtils.parseObject(json, new TypeReference<IotPageResponse<List<SceneVO>>>() {
                });
            }
        }.onSuccess("{\"success\":true,\"result\":{\"content\":[{\"id\":3,\"sceneName\":\"Tea time\"}]}}");
        assertEquals("Tea time", page.await().value.get(0).getSceneName());
    }
}
