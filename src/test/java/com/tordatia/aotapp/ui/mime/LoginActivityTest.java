/*
 * Robolectric tests of the login screen. start() prepares the backend and storage access, saves an
 * empty token, builds LoginActivity and waits for IotUniUpdateManager.updating to become false.
 * login() fills the phone and password fields and taps the login button. The tests check that
 * correct credentials start MainActivity and store a token, that an empty field or a wrong
 * password shows a toast and starts nothing, and that the register and forgot-password buttons
 * open mini-program pages in click order.
 */
package com.tordatia.aotapp.ui.mime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.tordatia.aotapp.R;
import com.tordatia.aotapp.TestHost;
import com.tordatia.aotapp.data.RepositoryFactory;
import com.tordatia.aotapp.ui.main.MainActivity;
import com.tordatia.aotapp.uni.IotUniUpdateManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.stream.Collectors;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.OpenedUniMP;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private LoginActivity start() {
        TestHost.backend();
        TestHost.grantStorage();
        RepositoryFactory.getInstance().getUserSource().saveToken("");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Polls the static updating flag, so each test begins only after it has cleared.
        TestHost.waitFor(() -> !IotUniUpdateManager.updating);
        return activity;
    }

    private void login(LoginActivity activity, String phone, String password) {
        ((EditText) activity.findViewById(R.id.edit_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.edit_code)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        idle();
    }

    @Test
    public void rightPasswordOpensMainScreen() {
        LoginActivity activity = start();
        login(activity, TestHost.PHONE, TestHost.PASSWORD);
        // The one-element array lets the lambda keep the intent it polled, since a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        TestHost.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertNotNull(RepositoryFactory.getInstance().getUserSource().getToken());
    }

    @Test
    public void emptyFieldAndWrongPasswordAreRefused() {
        LoginActivity activity = start();
        // The empty phone is refused with a toast that is already showing when the click returns.
        login(activity, "", TestHost.PASSWORD);
        assertEquals("输入非法", ShadowToast.getTextOfLatestToast());
        login(activity, TestHost.PHONE, "654321");
        // The wrong-password reply comes later, so this waits until the earlier toast text has
        // been replaced.
        TestHost.waitFor(() -> !"输入非法".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // No started intent means the screen stayed on login.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(RepositoryFactory.getInstance().getUserSource().getToken());
    }

    @Test
    public void registerAndForgotPasswordOpenUniPages() {
        LoginActivity activity = start();
        activity.findViewById(R.id.btn_register).performClick();
        idle();
        // The second page's URL is expected after the register page's, matching the click order.
        activity.findViewById(R.id.tv_find_password).performClick();
        assertEquals(Arrays.asList("pages/user/register/register", "pages/user/reset-password/reset-password"),
                DCUniMPSDK.getInstance().getOpenedUniMPs().stream().map(OpenedUniMP::getCurrentPageUrl).collect(Collectors.toList()));
    }
}
