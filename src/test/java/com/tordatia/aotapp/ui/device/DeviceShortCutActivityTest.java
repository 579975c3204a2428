/*
 * Checks that a pinned device shortcut made by ShortCutHelp opens DeviceShortCutActivity, which
 * opens the device's uni page with the shortcut's parameters. It also checks that the activity
 * finishes after being paused, but not straight away. The After method idles the main looper so
 * that posts left by one test do not run in the next.
 */
package com.tordatia.aotapp.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Looper;

import com.tordatia.aotapp.R;
import com.tordatia.aotapp.TestHost;
import com.tordatia.aotapp.utils.ShortCutHelp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.OpenedUniMP;

@RunWith(RobolectricTestRunner.class)
public class DeviceShortCutActivityTest {

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shortcutOpensDevicePageAndFinishesOnceCovered() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Map<String, String> params = new HashMap<>();
        params.put("productKey", "pk1");
        params.put("deviceName", "dev101");
        // The params map uses the key productKey, which reaches the uni page's extra data as
        // produceKey.
        ShortCutHelp.createDevice(app, "pk1dev101", "Purifier", Icon.createWithResource(app, R.mipmap.ic_kongqi_cut), params);
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);

        ActivityController<DeviceShortCutActivity> controller = Robolectric.buildActivity(DeviceShortCutActivity.class,
                shortcuts.getPinnedShortcuts().get(0).getIntent()).setup();
        List<OpenedUniMP> opened = DCUniMPSDK.getInstance().getOpenedUniMPs();
        // The newest opened uni app is the last entry of the list.
        OpenedUniMP page = opened.get(opened.size() - 1);
        assertEquals("pages/device/air-purifier-device/index", page.getCurrentPageUrl());
        JSONObject extra = page.getExtraData();
        assertEquals("pk1", extra.getString("produceKey"));
        assertEquals("dev101", extra.getString("deviceName"));

        // the uni page now covers it
        controller.pause();
        // Right after the pause the activity is not yet finishing; it finishes only through later
        // work on the main looper, which waitFor lets run.
        assertFalse(controller.get().isFinishing());
        TestHost.waitFor(controller.get()::isFinishing);
    }
}
