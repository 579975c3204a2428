/*
 * Robolectric tests for the Mine tab and its settings screens: profile, settings rows, temperature
 * unit, language, permissions, log out and account log-off. Each test clicks views and checks
 * three kinds of result: the text shown on views, the screens started (read through the activity
 * shadow's started-intent queue), and the pages opened in the uni mini-program SDK. The helpers
 * clickRows, started and uniPages gather these lists. After each click the main looper is drained,
 * so work the click posted runs before the next step. Calling started empties the queue, so the
 * next call sees only newer starts.
 */
package com.tordatia.aotapp.ui.mime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tordatia.aotapp.R;
import com.tordatia.aotapp.TestHost;
import com.tordatia.aotapp.data.RepositoryFactory;
import com.tordatia.aotapp.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.OpenedUniMP;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Runs after every test and after each click in the helpers, running all queued main-looper
     * tasks so that posted UI work is done before the next assertion.
     */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T start(Class<T> cls) {
        // setup() takes the activity through create, start and resume, so its views exist and can
        // be clicked when it is returned.
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** Clicks each row of the group and returns the rows' names. */
    private List<String> clickRows(View screen, int textId) {
        // Rows are taken as the direct children of view_set_group in index order, so the returned
        // names check both each label and its position.
        LinearLayout group = screen.findViewById(R.id.view_set_group);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            // The label is read before the click, because the click may start another screen or
            // switch the language.
            names.add(((TextView) group.getChildAt(i).findViewById(textId)).getText().toString());
            group.getChildAt(i).performClick();
            idle();
        }
        return names;
    }

    private static List<String> uniPages() {
        // Gives the current page URL of each opened mini program in the SDK's order, which the
        // tests compare against the order the rows were clicked in.
        return DCUniMPSDK.getInstance().getOpenedUniMPs().stream().map(OpenedUniMP::getCurrentPageUrl).collect(Collectors.toList());
    }

    /** The screens started since the last call, by class name, oldest first. */
    private static List<String> started(Activity activity) {
        List<String> names = new ArrayList<>();
        // Each getNextStartedActivity call removes the intent it returns, so the loop empties the
        // queue.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // Keeps the text after the last dot, so ".ui.mime.SetActivity" becomes "SetActivity".
            names.add(0, i.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
        return names;
    }

    @Test
    public void mineTabShowsProfileAndRows() {
        TestHost.login();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tv_tab_mime).performClick();
        idle();
        TextView name = main.findViewById(R.id.tv_nike_name);
        // The nickname can be filled in asynchronously, so this polls until it is no longer empty.
        TestHost.waitFor(() -> name.getText().length() > 0);
        assertEquals("Test User", name.getText().toString());
        SimpleDraweeView head = main.findViewById(R.id.imgv_head);
        // The avatar request must carry the image service's circle-crop parameter, and the
        // hierarchy must round the image as a circle.
        assertTrue(head.getController().toString().contains("static/avatar.png?x-oss-process=image/circle,r_64,"));
        assertTrue(head.getHierarchy().getRoundingParams().getRoundAsCircle());

        // The root view is used so the lookup covers the whole window that holds the Mine tab's
        // row group.
        assertEquals(Arrays.asList("首页", "消息中心", "帮助与反馈", "设备共享", "我购买的设备", "商家中心", "设置"),
                clickRows(main.findViewById(R.id.view_user_info).getRootView(), R.id.tv_name));
        // Six of the seven rows open mini-program pages, in row order. The last row (settings)
        // starts SetActivity instead.
        assertEquals(Arrays.asList("pages/family/family-manage/family-manage", "pages/user/message/message",
                "pages/user/help-feedback/help-feedback", "pages/user/share/share", "pages/user/consume/consume",
                "pages/shop/shop-index/shop-index"), uniPages());
        assertEquals(Arrays.asList("SetActivity"), started(main));
    }

    @Test
    public void settingsRowsOpenTheirPages() {
        TestHost.login();
        SetActivity set = start(SetActivity.class);
        assertEquals(Arrays.asList("账号与安全", "消息设置", "关于", "语言", "权限设置", "温度单位"),
                clickRows(set.getWindow().getDecorView(), R.id.tv_name));
        assertEquals(Arrays.asList("AccountSetActivity", "AboutAppActivity", "languageSetActivity", "PermissionSetActivity"), started(set));
        assertEquals(Arrays.asList("pages/user/message-setting/message-setting"), uniPages());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        AccountSetActivity account = start(AccountSetActivity.class);
        assertEquals(Arrays.asList("设置密码", "更换账号", "注销账号"), clickRows(account.getWindow().getDecorView(), R.id.tv_name));
        assertEquals(Arrays.asList("LogoffActivity"), started(account));
        // Index 0 still holds the message-setting page opened above. The first two account rows
        // add pages 1 and 2, and the third row starts LogoffActivity.
        assertEquals(Arrays.asList("pages/user/set-password/set-password", "pages/user/set-email/set-email"),
                uniPages().subList(1, 3));

        AboutAppActivity about = start(AboutAppActivity.class);
        assertEquals("AOT", ((TextView) about.findViewById(R.id.tv_app_name)).getText().toString());
        // The expected text is built from BuildConfig, so the test follows the build's version
        // name.
        assertEquals("版本 " + com.tordatia.aotapp.BuildConfig.VERSION_NAME, ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }

    /** Picks the unit in the bottom sheet and returns the temperature the weather page then shows. */
    private String chooseUnit(int item) {
        SetActivity set = start(SetActivity.class);
        LinearLayout group = set.findViewById(R.id.view_set_group);
        // Child 5 is the temperature-unit row. Item selects the entry in the sheet's
        // view_item_group.
        group.getChildAt(5).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((LinearLayout) sheet.findViewById(R.id.view_item_group)).getChildAt(item).performClick();
        idle();
        // Choosing an entry must close the sheet.
        assertFalse(sheet.isShowing());
        // The unit row's value text is reused as the expected unit label on the weather page and
        // is appended to the returned number.
        String unit = ((TextView) group.getChildAt(5).findViewById(R.id.tv_value)).getText().toString();
        MainActivity main = start(MainActivity.class);
        // the weather page comes with the banners, from the backend
        TestHost.waitFor(() -> main.findViewById(R.id.tv_temp) != null
                && ((TextView) main.findViewById(R.id.tv_temp)).getText().length() > 0);
        assertEquals(unit, ((TextView) main.findViewById(R.id.tv_temp_unit)).getText().toString());
        return ((TextView) main.findViewById(R.id.tv_temp)).getText() + unit;
    }

    @Test
    public void temperatureUnitShowsOnWeatherPage() {
        TestHost.login();
        // The entries give the same reading in two units: 25 × 9 / 5 + 32 = 77. Fahrenheit is
        // checked first, then the setting is switched back to Celsius.
        assertEquals("77℉", chooseUnit(1));
        assertEquals("25℃", chooseUnit(0));
    }

    /** Chooses a language row and returns the Mine tab's label on the main screen that follows. */
    private String chooseLanguage(int row) {
        languageSetActivity language = start(languageSetActivity.class);
        // Discards any starts already queued, so the assertion below sees only the start caused by
        // the click.
        started(language);
        View item = ((LinearLayout) language.findViewById(R.id.view_set_group)).getChildAt(row);
        // The row's imgv_ops mark must be invisible, meaning the row is not the current choice
        // before the click.
        assertEquals(View.INVISIBLE, item.findViewById(R.id.imgv_ops).getVisibility());
        item.performClick();
        idle();
        // Choosing a language must finish this screen and start MainActivity.
        assertTrue(language.isFinishing());
        assertEquals(Arrays.asList("MainActivity"), started(language));
        // The new main screen's tab label shows which language is now in effect.
        return ((TextView) start(MainActivity.class).findViewById(R.id.tv_tab_mime)).getText().toString();
    }

    @Test
    public void languageSwitchesToEnglishAndBack() {
        TestHost.login();
        assertEquals("Me", chooseLanguage(1));
        // After switching, the first settings row is also shown in English.
        assertEquals("Account & security", clickRows(start(SetActivity.class).getWindow().getDecorView(), R.id.tv_name).get(0));
        assertEquals("我的", chooseLanguage(0));
    }

    @Test
    public void permissionsListedAndMissingOneRequested() {
        // Storage is granted beforehand, so its row alone reads as already granted.
        TestHost.grantStorage();
        ActivityController<PermissionSetActivity> screen = Robolectric.buildActivity(PermissionSetActivity.class).setup();
        PermissionSetActivity permissions = screen.get();
        RecyclerView list = permissions.findViewById(R.id.id_recyclerview);
        // The adapter reports six permissions, but only the first four rows are read below.
        assertEquals(6, list.getAdapter().getItemCount());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tv_name)).getText() + ":" + ((TextView) row.findViewById(R.id.tv_state)).getText());
        }
        assertEquals(Arrays.asList("访问地理位置:去开启", "访问附近设备权限:去开启", "访问存储权限:已开启", "访问相机权限:去开启"), rows);
        // Tapping the camera row, whose permission is missing, must request only CAMERA.
        list.getChildAt(3).performClick();
        idle();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA),
                Arrays.asList(shadowOf(permissions).getLastRequestedPermission().requestedPermissions));

        // Back from the system settings with the camera allowed, its row reads granted.
        shadowOf(permissions.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Pausing and resuming stands in for coming back from the system settings. The row updates
        // only if the list is refreshed on resume.
        screen.pause().resume();
        idle();
        assertEquals("已开启", ((TextView) list.getChildAt(3).findViewById(R.id.tv_state)).getText().toString());
        // A screen made anew while the request was open still takes its answer.
        start(PermissionSetActivity.class).onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
    }

    /** Taps log out and checks that the login screen opens in a new task, with no token left. */
    private void logOut() {
        SetActivity set = start(SetActivity.class);
        // Discards earlier starts, so the next intent read is the one the log-out tap started.
        started(set);
        set.findViewById(R.id.view_exit).performClick();
        // Finishing can happen after asynchronous work, so this polls instead of asserting at
        // once.
        TestHost.waitFor(set::isFinishing);
        Intent login = shadowOf(set).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The flags must be exactly NEW_TASK | CLEAR_TASK, with no other flags set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertNull(RepositoryFactory.getInstance().getUserSource().getToken());
    }

    @Test
    public void logOutReturnsToLogin() {
        TestHost.login();
        logOut();
    }

    @Test
    public void logOutWithExpiredTokenStillReturnsToLogin() {
        TestHost.login();
        // After this call the test expects a toast starting with "401:", yet log out must still
        // reach the login screen with the token cleared.
        TestHost.backend();
        logOut();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("401:"));
    }

    @Test
    public void logOffAfterCountdown() {
        TestHost.login();
        LogoffActivity logoff = start(LogoffActivity.class);
        TextView button = logoff.findViewById(R.id.btn_log_off);
        String label = logoff.getString(R.string.set_account_zhuxiao);
        // Before any tap, the button shows the label followed by " (" and a countdown.
        assertTrue(button.getText().toString().startsWith(label + " ("));
        button.performClick();
        idle();
        // The first wait runs until the count has left 6–9. The second waits until only the plain
        // label remains.
        TestHost.waitFor(() -> !button.getText().toString().matches(".*\\([6-9]\\)"));
        TestHost.waitFor(() -> button.getText().toString().equals(label));
        // The tap made during the countdown must not have shown a dialog.
        assertNull(ShadowDialog.getLatestDialog());
        button.performClick();
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // The confirm dialog shown after the countdown has ended logs off through tv_ok. This
        // starts the login screen and clears the token.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        Intent login = shadowOf(logoff).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertNull(RepositoryFactory.getInstance().getUserSource().getToken());
    }
}
