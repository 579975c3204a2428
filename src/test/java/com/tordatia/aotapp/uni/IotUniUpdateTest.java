/*
 * Tests UniSetActivity and IotUniUpdateManager against the TestHost backend. The jump button opens
 * the request-test page, and the update button installs a version of WGT_APP_ID with a success
 * toast. The crash button throws ArithmeticException. While updateWgt runs, jump returns null with
 * a toast and opens nothing. A failed download, caused by pointing aot.server at a missing path,
 * still ends updating, after which jumps work again.
 */
package com.tordatia.aotapp.uni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tordatia.aotapp.R;
import com.tordatia.aotapp.TestHost;
import com.tordatia.aotapp.ui.mime.UniSetActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import iotcloud.IotCloudServer;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.OpenedUniMP;

/** The uni package update (UniSetActivity, IotUniUpdateManager) and the uni pages it holds back. */
@RunWith(RobolectricTestRunner.class)
public class IotUniUpdateTest {

    /**
     * App id whose version info appears once the update is installed.
     */
    private static final String WGT_APP_ID = "__UNI__APPID_PLACEHOLDER";

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void uniSetPageOpensTestPageUpdatesAndCrashes() {
        TestHost.backend();
        UniSetActivity activity = Robolectric.buildActivity(UniSetActivity.class).setup().get();
        activity.findViewById(R.id.btn_jump_test).performClick();
        List<OpenedUniMP> opened = DCUniMPSDK.getInstance().getOpenedUniMPs();
        assertEquals("pages/request-test/index", opened.get(opened.size() - 1).getCurrentPageUrl());
        idle();

        activity.findViewById(R.id.btn_update).performClick();
        // The update ends asynchronously; version info becoming non-null marks it as installed.
        TestHost.waitFor(() -> DCUniMPSDK.getInstance().getAppVersionInfo(WGT_APP_ID) != null);
        idle();
        assertEquals("固件释放成功", ShadowToast.getTextOfLatestToast());

        assertThrows(ArithmeticException.class, () -> activity.findViewById(R.id.btn_crash).performClick());
    }

    @Test
    public void jumpWhileUpdatingIsRefusedAndAFailedUpdateEnds() {
        IotCloudServer server = TestHost.backend();
        UniSetActivity activity = Robolectric.buildActivity(UniSetActivity.class).setup().get();
        int before = DCUniMPSDK.getInstance().getOpenedUniMPs().size();
        IotUniUpdateManager.updateWgt(activity);
        // updating is already true when updateWgt returns, so the refused jump can be checked
        // before the update ends.
        assertTrue(IotUniUpdateManager.updating);
        assertNull(activity.jump("pages/welcome/welcome", new JSONObject()));
        assertEquals("稍等 正在更新程序...", ShadowToast.getTextOfLatestToast());
        // A refused jump opens no page, so the count is unchanged.
        assertEquals(before, DCUniMPSDK.getInstance().getOpenedUniMPs().size());

        TestHost.waitFor(() -> !IotUniUpdateManager.updating);
        assertEquals("固件释放成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(activity.jump("pages/welcome/welcome", new JSONObject()));

        // Points the app at a path the backend does not serve, so the download fails.
        System.setProperty("aot.server", server.baseUrl() + "missing/");
        try {
            IotUniUpdateManager.updateWgt(activity);
            TestHost.waitFor(() -> !IotUniUpdateManager.updating);
        } finally {
            // Runs in finally so it happens even when the wait fails.
            TestHost.backend();
        }
        // Lets the failure toast posted to the main looper appear.
        idle();
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        assertNotNull(activity.jump("pages/welcome/welcome", new JSONObject()));
    }
}
