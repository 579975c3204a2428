/*
 * Robolectric tests of the bridge through which a uni page opened by the app calls back into it.
 * Setup makes this test's application the BaseAppcation instance, logs in and fakes one scan
 * result. It then builds UniSetActivity, opens the welcome page through IotUniJumpManager and
 * creates IotUniModule from that page. Tests call syncFunc, asyncFunc and gotoPage with keys and
 * check the JSON answers, toasts, pinned shortcuts and started intents. They also check events
 * passed through IotUniManager and the extra data given to pages. Teardown restores language and
 * temperature unit, then clears the application instance.
 */
package com.tordatia.aotapp.uni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;

import com.alibaba.fastjson.JSONObject;
import com.tordatia.aotapp.TestHost;
import com.tordatia.aotapp.app.IotApp;
import com.tordatia.aotapp.data.RepositoryFactory;
import com.brametix.sdyu_lib.adapter.utils.LanguageUtil;
import com.brametix.sdyu_lib.base.BaseAppcation;
import com.tordatia.aotapp.ui.main.MainActivity;
import com.tordatia.aotapp.ui.mime.LoginActivity;
import com.tordatia.aotapp.ui.mime.UniSetActivity;
import com.tordatia.aotapp.ui.mime.UserPresenter;
import com.tordatia.aotapp.ui.test.TestActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.OpenedUniMP;

/** A uni page opened by the app calls back into it through IotUniModule and IotUniManager. */
@RunWith(RobolectricTestRunner.class)
public class IotUniModuleTest {

    private Activity activity;
    private OpenedUniMP page;
    private IotUniModule module;

    @Before
    public void openPage() throws Exception {
        // This runs first, so login and the activity already see this test's application.
        setAppInstance(RuntimeEnvironment.getApplication());
        TestHost.login();
        WifiManager wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
        ScanResult result = new ScanResult();
        result.SSID = "home-5g";
        result.level = -40;
        shadowOf(wifi).setScanResults(Collections.singletonList(result));
        activity = Robolectric.buildActivity(UniSetActivity.class).setup().get();
        page = jumpWelcome();
        // The module is created by the page under the name IotUniModule and cast to the app's
        // class.
        module = (IotUniModule) page.createModule("IotUniModule");
    }

    @After
    public void idle() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // the saved settings outlive the test in StorageUtils
        ((IotApp) RuntimeEnvironment.getApplication()).setLanguage(LanguageUtil.LanguageType.CHINESE_SIMPLIFIED);
        // Resets the unit saved by pagesGetAccountLanguageUnitAndScreen so it does not reach the
        // next test.
        new UserPresenter(null).saveTempUnit("");
        // Cleared so the next test's setup installs its own application instead of finding this
        // one.
        setAppInstance(null);
    }

    /** BaseAppcation keeps the first application; each test here must see its own. */
    private static void setAppInstance(Object app) throws Exception {
        Field instance = BaseAppcation.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so set takes null as its target.
        instance.set(null, app);
    }

    private OpenedUniMP jumpWelcome() {
        IotUniJumpManager.jumpWelcome((UniSetActivity) activity);
        List<OpenedUniMP> opened = DCUniMPSDK.getInstance().getOpenedUniMPs();
        // The newest opened page is taken as the one just opened. The last test calls this again
        // to get a page built with changed settings.
        return opened.get(opened.size() - 1);
    }

    /**
     * Every call sends the same device fields, so createHome sees homeId 7 and createShortCut sees
     * deviceName dev101 and productKey pk1.
     */
    private JSONObject sync(String key) {
        JSONObject options = new JSONObject();
        options.put("key", key);
        options.put("homeId", 7);
        options.put("deviceName", "dev101");
        options.put("productKey", "pk1");
        options.put("noteName", "Purifier");
        return module.syncFunc(options);
    }

    private Intent next() {
        // Pops the next started intent in order, so each key's activity is checked once.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void syncFuncKeys() {
        JSONObject token = sync("getToken");
        assertEquals(RepositoryFactory.getInstance().getUserSource().getToken(), token.getString("token"));
        assertTrue(token.getBooleanValue("result"));
        assertTrue(sync("askNotification").getBooleanValue("result"));

        assertEquals("home-5g", sync("getWifiList").getJSONObject("result").getJSONArray("wifilist").getJSONObject(0).getString("ssid"));
        // createHome answers with an empty object but stores homeId 7.
        assertTrue(sync("createHome").isEmpty());
        assertEquals(Integer.valueOf(7), IotUniModuleMsg.getInstance().getCreateHomeId());
        // The first read returns 7 and the second returns null, so reading clears the stored id.
        assertNull(IotUniModuleMsg.getInstance().getCreateHomeId());

        assertTrue(sync("createShortCut").getBooleanValue("result"));
        assertEquals("已添加到桌面", ShadowToast.getTextOfLatestToast());
        Context app = RuntimeEnvironment.getApplication();
        List<ShortcutInfo> pinned = app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        // The shortcut id is productKey followed by deviceName: "pk1" + "dev101".
        assertEquals("pk1dev101", pinned.get(0).getId());
        assertEquals("dev101", pinned.get(0).getIntent().getStringExtra("deviceName"));
        // With pinning reported unsupported, the same key returns false and a different toast.
        shadowOf(app.getSystemService(ShortcutManager.class)).setIsRequestPinShortcutSupported(false);
        assertFalse(sync("createShortCut").getBooleanValue("result"));
        assertEquals("当前桌面不支持快捷方式", ShadowToast.getTextOfLatestToast());

        sync("goToLogin");
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        sync("openWifi");
        assertEquals("android.net.wifi.PICK_WIFI_NETWORK", next().getAction());
        sync("openBle");
        assertEquals("android.bluetooth.adapter.action.REQUEST_ENABLE", next().getAction());
        sync("goToSetNotification");
        Intent settings = next();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void asyncWifiListAndGotoPage() {
        List<Object> answers = new ArrayList<>();
        JSONObject options = new JSONObject();
        options.put("key", "getWifiList");
        // The answer is read at index 0 right after the call, so for getWifiList the callback runs
        // before asyncFunc returns.
        module.asyncFunc(options, answers::add);
        JSONObject data = ((JSONObject) answers.get(0)).getJSONObject("result");
        assertTrue(data.getBooleanValue("wifistate"));
        JSONObject item = data.getJSONArray("wifilist").getJSONObject(0);
        assertEquals("home-5g", item.getString("ssid"));
        assertEquals(-40, item.getIntValue("level"));

        JSONObject page = new JSONObject();
        page.put("page", "main");
        // The same options object is reused with page overwritten: "main" starts MainActivity and
        // "login" starts LoginActivity.
        module.gotoPage(page);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        page.put("page", "login");
        module.gotoPage(page);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void managerAnswersEventsAndTestPageClosesUni() {
        IotUniManager manager = ((IotApp) IotApp.getInstance()).getIotUniManager();
        // The manager's current page is the welcome page opened in setup.
        assertSame(page, manager.getCurrentUniMP());
        List<Object> answers = new ArrayList<>();
        // An event from the page returns true and its callback receives one fixed reply.
        assertTrue(page.sendEventToHost("refresh", "{}", answers::add));
        assertEquals(Collections.singletonList("收到消息"), answers);
        // An event sent by the manager lands in the page's received events.
        assertTrue(manager.sendUniMPEvent(page, "homeChanged", 7));
        assertEquals("homeChanged", page.getReceivedEvents().get(0).getKey());

        // the test page closes the open uni page
        Robolectric.buildActivity(TestActivity.class).setup();
        // Creating TestActivity closed the page, so the manager has no current page and further
        // sends fail.
        assertTrue(page.isClosed());
        assertNull(manager.getCurrentUniMP());
        assertFalse(manager.sendUniMPEvent(page, "homeChanged", 7));
    }

    @Test
    @Config(qualifiers = "w400dp-xhdpi")
    public void pagesGetAccountLanguageUnitAndScreen() throws Exception {
        var extra = page.getExtraData();
        assertEquals(TestHost.PHONE, extra.getString("username"));
        assertEquals(TestHost.PASSWORD, extra.getString("password"));
        // Language is compared through toString since the stored value need not be a String.
        assertEquals("CHINESE_SIMPLIFIED", extra.get("language").toString());
        assertEquals("1", extra.getString("tempUnit"));
        // The qualifiers give a 400dp-wide xhdpi screen, which the page sees as width 400 and
        // statusBarHeight 48.
        assertEquals(400, extra.getInt("width"));
        assertEquals(48, extra.getInt("statusBarHeight"));

        new UserPresenter(null).saveTempUnit("2");
        ((IotApp) IotApp.getInstance()).setLanguage(LanguageUtil.LanguageType.ENGLISH);
        // A page opened after the changes gets the new unit and language, so extra data is built
        // at each jump.
        extra = jumpWelcome().getExtraData();
        assertEquals("2", extra.getString("tempUnit"));
        assertEquals("ENGLISH", extra.get("language").toString());
    }
}
