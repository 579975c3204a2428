/*
 * One Robolectric test that fakes a single Wi-Fi scan result, builds TestActivity and clicks its
 * buttons in turn. It checks toast text and duration, a log line carrying the push registration
 * id, the scan output printed to System.out, and the system actions started for Bluetooth and
 * Wi-Fi.
 */
package com.tordatia.aotapp.ui.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.Toast;

import com.tordatia.aotapp.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collections;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    private TestActivity activity;

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    @Test
    public void buttonsToastLogListWifiAndOpenSystemPages() {
        WifiManager wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
        ScanResult result = new ScanResult();
        result.SSID = "home-5g";
        result.level = -40;
        // The scan result is set before any click, so btn_get_wifi reads exactly this one entry.
        shadowOf(wifi).setScanResults(Collections.singletonList(result));
        activity = Robolectric.buildActivity(TestActivity.class).setup().get();

        click(R.id.jump);
        assertEquals("测试", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        click(R.id.jump_nuv);
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

        click(R.id.push);
        // The expected log is rebuilt from the same JPushInterface call, so the test need not know
        // the id's value.
        String pushLog = "registrationID:" + JPushInterface.getRegistrationID(activity);
        assertTrue(ShadowLog.getLogsForTag("sdyu").stream().anyMatch(log -> log.msg.equals(pushLog)));

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped to capture what the click prints, and restored in finally even if
        // the click throws.
        System.setOut(new PrintStream(printed, true));
        try {
            click(R.id.btn_get_wifi);
        } finally {
            System.setOut(out);
        }
        // Expects the SSID followed by the level -40, in the form the activity prints them.
        assertTrue(printed.toString().contains("home-5g------40"));

        click(R.id.openBle);
        // getNextStartedActivity hands out started intents in order, so each click is checked
        // against its own intent.
        assertEquals("android.bluetooth.adapter.action.REQUEST_ENABLE",
                shadowOf(activity).getNextStartedActivity().getAction());
        click(R.id.openWifi);
        assertEquals("android.net.wifi.PICK_WIFI_NETWORK", shadowOf(activity).getNextStartedActivity().getAction());
    }
}
