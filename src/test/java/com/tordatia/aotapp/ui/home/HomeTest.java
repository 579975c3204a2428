/*
 * Drives the main screen's home tab under Robolectric: login, room tabs, the device grid, device
 * switching, selection and its ops bar, popups, uni pages, scenes, the banner and the weather.
 * openMain logs in and starts MainActivity, and start waits until the tab has loaded everything it
 * fetches. Helpers find the current device page, its cells, the latest popup and the latest uni
 * page. Clicks are followed by idling the main looper, and await also moves its clock on, so
 * delayed posts and layout passes happen before any check.
 */
package com.tordatia.aotapp.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.brametix.sdyu_lib.http.callback.Callback;
import com.google.android.material.tabs.TabLayout;
import com.tordatia.aotapp.R;
import com.tordatia.aotapp.TestHost;
import com.tordatia.aotapp.data.device.DevDeviceVo;
import com.tordatia.aotapp.ui.home.device.DeviceListFragment;
import com.tordatia.aotapp.ui.main.MainActivity;
import com.tordatia.aotapp.ui.mime.LoginActivity;
import com.tordatia.aotapp.uni.IotUniModule;
import com.tordatia.aotapp.uni.IotUniUpdateManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.OpenedUniMP;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Set by start and set again after recreate; the helpers read these three fields, so they can
     * be used only after start has run.
     */
    ActivityController<MainActivity> controller;
    MainActivity main;
    HomeFragment home;

    @After
    public void tearDown() {
        // Runs whatever a test left posted on the main looper before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper, letting its clock run on so delayed posts and layout frames happen. */
    static void await(BooleanSupplier condition) {
        TestHost.waitFor(() -> {
            // Each poll moves the looper clock on by 50 ms, so waiting for the 5 s banner step
            // takes about 5000 / 50 = 100 polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    void openMain() {
        TestHost.login();
        start(null);
    }

    void start(Intent intent) {
        // A null intent starts MainActivity plainly; the login test passes the intent
        // LoginActivity started instead.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = controller.get();
        // The fragment is found by its class-name tag; the start condition below reads its views
        // and presenter, so it must exist once setup returns.
        home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        // the tab has what it fetches: devices and their states, banners, weather and scene buttons
        await(() -> !IotUniUpdateManager.updating && page() != null && page().getmDatas().size() > 1
                && home.view_selecter.getChildCount() > 0
                && presenter().getDeviceState(page().getmDatas().get(0).getId().toString()) != null
                && main.findViewById(R.id.tv_temp) != null && ((TextView) main.findViewById(R.id.tv_temp)).length() > 0
                && home.view_scene_group.getChildCount() > 0);
        // changeHome selects the page and refreshes the pager 100 ms after it fills it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Reads the private homePresenter field by reflection so tests can query device states the
     * presenter holds; any reflection failure fails the test as an AssertionError.
     */
    HomePresenter presenter() {
        try {
            Field field = HomeFragment.class.getDeclaredField("homePresenter");
            field.setAccessible(true);
            return (HomePresenter) field.get(home);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    DeviceRoomFragment room() {
        return (DeviceRoomFragment) home.getChildFragmentManager().findFragmentByTag(DeviceRoomFragment.class.getName());
    }

    /** The device list at the pager's current page (its adapter tags each page "f" + item id). */
    DeviceListFragment page() {
        ViewPager2 pager = room().viewPager;
        // Returns null while the pager has no adapter or its current index is past the item count,
        // as can happen while pages are being rebuilt.
        if (pager.getAdapter() == null || pager.getAdapter().getItemCount() <= pager.getCurrentItem()) {
            return null;
        }
        // A fragment that exists but has no view yet is treated as absent, so callers go on
        // waiting.
        Fragment f = room().getChildFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(pager.getCurrentItem()));
        return f == null || f.getView() == null ? null : (DeviceListFragment) f;
    }

    List<String> names() {
        List<String> names = new LinkedList<>();
        if (page() == null) {
            return names;
        }
        for (DevDeviceVo d : page().getmDatas()) {
            // The entry with no id is the add tile, listed as "+"; devices with no room print as
            // name/null.
            names.add(d.getId() == null ? "+" : d.getNoteName() + "/" + d.getRoomName());
        }
        return names;
    }

    View cell(Integer id, int viewId) {
        // Waits until a page exists and its grid has no pending layout, since
        // findViewHolderForAdapterPosition gives null for rows not yet bound.
        await(() -> page() != null && !page().getView().findViewById(R.id.id_recyclerview).isLayoutRequested());
        RecyclerView rv = page().getView().findViewById(R.id.id_recyclerview);
        List<DevDeviceVo> datas = page().getmDatas();
        for (int i = 0; i < datas.size(); i++) {
            // Objects.equals lets a null id match the add tile.
            if (Objects.equals(datas.get(i).getId(), id)) {
                return rv.findViewHolderForAdapterPosition(i).itemView.findViewById(viewId);
            }
        }
        throw new AssertionError("no device " + id);
    }

    static int icon(View image) {
        // Icons are compared by the resource id Robolectric recorded when the drawable was
        // created.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    static void click(View view) {
        view.performClick();
        // Idling after the click runs what the click posted, so checks can follow at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Texts of the rows of the popup list shown last. */
    static List<String> popupRows() {
        RecyclerView rv = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.id_recyclerview);
        // The popup's list lays out later, so its rows are read only once no layout is pending.
        await(() -> !rv.isLayoutRequested());
        List<String> rows = new LinkedList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            rows.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_main)).getText().toString());
        }
        return rows;
    }

    static void pick(String text) {
        RecyclerView rv = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.id_recyclerview);
        // The row is found by its text; a text not in the list gives index -1, getChildAt returns
        // null, and the click fails with a NullPointerException.
        click(rv.getChildAt(popupRows().indexOf(text)));
    }

    static OpenedUniMP lastUni() {
        List<OpenedUniMP> opened = DCUniMPSDK.getInstance().getOpenedUniMPs();
        // Returns null when no uni app has been opened yet, and lastPage passes that null on.
        return opened.isEmpty() ? null : opened.get(opened.size() - 1);
    }

    static String lastPage() {
        return lastUni() == null ? null : lastUni().getCurrentPageUrl();
    }

    @Test
    public void loginShowsHomeRoomsAndDeviceGrid() throws Exception {
        // before the homes arrive a home lists no devices
        List<List<DevDeviceVo>> none = new LinkedList<>();
        // A presenter with a null view, asked before any homes are loaded, answers with an empty
        // list, which is what the check expects.
        new HomePresenter(null).getAllDevDeviceVo(1, new Callback.CommonCallback<List<DevDeviceVo>>() {
            @Override
            public void onSuccess(List<DevDeviceVo> devices) {
                none.add(devices);
            }

            @Override
            public void onError(Throwable throwable, String errCode, String errMsg) {
            }
        });
        assertEquals(List.of(List.of()), none);

        TestHost.backend();
        TestHost.grantStorage();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.edit_phone)).setText(TestHost.PHONE);
        ((TextView) login.findViewById(R.id.edit_code)).setText(TestHost.PASSWORD);
        // The login click comes only after the update has finished; the intent LoginActivity then
        // starts is handed to start, so MainActivity opens as it would after a real login.
        await(() -> !IotUniUpdateManager.updating);
        click(login.findViewById(R.id.btn_login));
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        start(shadowOf(login).getNextStartedActivity());

        assertEquals("My Home", home.tv_home_name.getText().toString());
        TabLayout tabs = room().tabLayout;
        List<String> tabNames = new LinkedList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabNames.add(tabs.getTabAt(i).getText().toString());
        }
        // Three fixed tabs come first, then the home's rooms.
        assertEquals(List.of("全部", "未分配房间", "共享设备", "Living room", "Bedroom"), tabNames);
        // The first tab lists every device, including devices with no room and shared ones whose
        // room reads null, and the add tile is last.
        assertEquals(List.of("Ceiling light/Living room", "Air conditioner/Living room", "Bedside lamp/Bedroom",
                "Friend's lamp/null", "Curtain/Living room", "Smart plug/null", "Friend's plug/null", "+"), names());
        assertEquals("Bedside lamp", ((TextView) cell(104, R.id.tv_produce_name)).getText().toString());
        assertEquals("Bedroom", ((TextView) cell(104, R.id.tv_pos)).getText().toString());
        assertEquals("未分配房间", ((TextView) cell(106, R.id.tv_pos)).getText().toString());
        // In the loaded states device 101 is on and 102 is off, which shows in the control icon's
        // resource.
        assertEquals(R.mipmap.ic_on, icon(cell(101, R.id.imgv_controll)));
        assertEquals(R.mipmap.ic_off, icon(cell(102, R.id.imgv_controll)));
        assertEquals(View.VISIBLE, cell(301, R.id.imgv_share_tip).getVisibility());
        assertEquals(View.VISIBLE, cell(null, R.id.view_item_add).getVisibility());

        // a name changed elsewhere shows after pulling the page down
        boolean[] renamed = new boolean[1];
        // A second presenter renames device 102 through the backend; the tab on screen shows
        // nothing of it until its refresh listener runs.
        new HomePresenter(new HomePresenter.View() {
            @Override
            public void onDeviceChange(boolean result) {
                renamed[0] = result;
            }
        }).changeDeviceName(102, "Cooler");
        await(() -> renamed[0]);
        // the pull gesture ends in the refresh listener (its spinner animation does not run here)
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.swipeRefreshLayout)).onRefresh();
        await(() -> names().contains("Cooler/Living room"));
    }

    @Test
    public void switchHomeFromHomeListAndHomeCreatedInUni() throws Exception {
        openMain();
        click(home.view_home_list);
        assertEquals(List.of("My Home", "Parents' Home", "家庭管理"), popupRows());
        pick("家庭管理");
        assertEquals("pages/family/family-manage/family-manage", lastPage());
        // A created home is reported to the app through syncFunc with key createHome and the new
        // homeId; pausing and resuming the activity then makes the tab load home 2.
        com.alibaba.fastjson.JSONObject created = new com.alibaba.fastjson.JSONObject();
        created.put("key", "createHome");
        created.put("homeId", 2);
        ((IotUniModule) lastUni().createModule("IotUniModule")).syncFunc(created);
        controller.pause().resume();
        await(() -> names().contains("Kettle plug/Kitchen"));
        assertEquals("Parents' Home", home.tv_home_name.getText().toString());
        // Index 3 is the first room tab, right after the three fixed tabs.
        assertEquals("Kitchen", room().tabLayout.getTabAt(3).getText().toString());
        await(() -> ((TextView) home.view_scene_group.getChildAt(0).findViewById(R.id.tv_text)).getText().toString().equals("Tea time"));
        await(() -> ((TextView) main.findViewById(R.id.tv_temp)).getText().toString().equals("21"));
        assertEquals("Shanghai", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
        click(home.view_home_list);
        pick("My Home");
        await(() -> names().contains("Ceiling light/Living room"));
        assertEquals("My Home", home.tv_home_name.getText().toString());
    }

    @Test
    public void switchDeviceOnAndOff() {
        openMain();
        // Each click toggles the device and the icon follows once the backend answers; device 103
        // is offline, so a toast is shown and its icon stays off.
        click(cell(102, R.id.imgv_controll));
        await(() -> icon(cell(102, R.id.imgv_controll)) == R.mipmap.ic_on);
        click(cell(101, R.id.imgv_controll));
        await(() -> icon(cell(101, R.id.imgv_controll)) == R.mipmap.ic_off);
        click(cell(103, R.id.imgv_controll));
        await(() -> "设备不在线".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.ic_off, icon(cell(103, R.id.imgv_controll)));
    }

    @Test
    public void devicePageAndAddTile() throws Exception {
        openMain();
        click(cell(104, R.id.view_item));
        assertEquals("pages/device/air-purifier-device/index", lastPage());
        // The device page gets the product key under produceKey and the device name under
        // deviceName.
        assertEquals("pk_light", lastUni().getExtraData().getString("produceKey"));
        assertEquals("A4:C1:38:00:01:04", lastUni().getExtraData().getString("deviceName"));
        // Clicking the add tile, whose id is null, opens the add-device page instead of a device
        // page.
        click(cell(null, R.id.view_item));
        assertEquals("pages/device/add-device/add-device", lastPage());
    }

    @Test
    public void roomPopup() throws Exception {
        openMain();
        click(room().imgv_manage_room);
        // The room popup lists the rooms first, then the shared and unassigned entries, then two
        // management entries.
        assertEquals(List.of("Living room", "Bedroom", "共享设备", "未分配房间", "房间管理", "设备管理"), popupRows());
        pick("Bedroom");
        await(() -> names().equals(List.of("Bedside lamp/Bedroom", "Motion sensor/Bedroom", "+")));
        // Picking a room selects its tab; the bedroom is index 4, after three fixed tabs and the
        // living room.
        assertEquals(4, room().tabLayout.getSelectedTabPosition());
        click(room().imgv_manage_room);
        pick("房间管理");
        assertEquals("pages/family/room-manage/room-manage", lastPage());
        // The room-management page gets the current home's id, 1 for the first home.
        assertEquals(1, lastUni().getExtraData().getInt("homeId"));
        click(room().imgv_manage_room);
        pick("设备管理");
        assertEquals(View.VISIBLE, main.getViewDeviceOps().getVisibility());
    }

    /** Texts of the buttons of the ops bar. */
    List<String> opsBar() {
        List<String> texts = new LinkedList<>();
        ViewGroup bar = main.getViewDeviceOps();
        for (int i = 0; i < bar.getChildCount(); i++) {
            texts.add(((TextView) bar.getChildAt(i).findViewById(R.id.tv_ops)).getText().toString());
        }
        return texts;
    }

    void ops(String text) {
        // Clicks the ops-bar button whose label equals text.
        click(main.getViewDeviceOps().getChildAt(opsBar().indexOf(text)));
    }

    /**
     * A long click on the first id enters selection mode, and each further id is added with a
     * plain click; at least one id must be given.
     */
    void select(Integer... ids) {
        cell(ids[0], R.id.view_item).performLongClick();
        for (int i = 1; i < ids.length; i++) {
            click(cell(ids[i], R.id.view_item));
        }
    }

    @Test
    public void deviceOps() throws Exception {
        openMain();
        select(101);
        // While devices are selected, view_tab is hidden; it is visible again once the rename ends
        // the selection.
        assertEquals(View.GONE, main.findViewById(R.id.view_tab).getVisibility());
        ops("重命名");
        View input = ShadowDialog.getLatestDialog().findViewById(R.id.edit_input);
        assertEquals("Ceiling light", ((TextView) input).getText().toString());
        ((TextView) input).setText("");
        // An empty name is refused with a toast and the dialog stays open, so the same input field
        // is used again below.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) input).setText("Lamp");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        await(() -> names().contains("Lamp/Living room"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_tab).getVisibility());

        select(101, 104);
        assertEquals("已选择2个设备", ((TextView) page().getView().findViewById(R.id.tv_ops_title)).getText().toString());
        ops("移动");
        assertEquals("pages/family/family-select/family-select", lastPage());
        // Moving hands the chosen ids, in selection order, and the home id to the family-select
        // page.
        assertTrue(lastUni().getExtraData().toString().contains("\"deviceIds\":[101,104]"));
        assertEquals(1, lastUni().getExtraData().getInt("homeId"));

        select(104);
        ops("共享");
        assertEquals("pages/device/share-device/index", lastPage());
        assertTrue(lastUni().getExtraData().getString("device").contains("A4:C1:38:00:01:04"));
        select(104, 103);
        ops("置顶");
        // Pinning 104 and then 103 puts them first in that order, ahead of the renamed 101.
        await(() -> page() != null && names().subList(0, 3).equals(List.of("Bedside lamp/Bedroom", "Curtain/Living room", "Lamp/Living room")));

        select(106, 301);
        ops("删除");
        assertEquals("确定删除所选设备吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        await(() -> page() != null && !names().contains("Smart plug/null") && !names().contains("Friend's lamp/null"));
        // Deleting an own device and a shared one removes both from the tab; eight entries less
        // two leaves six, counting the add tile.
        assertEquals(6, names().size());
    }

    @Test
    public void desktopShortcutOpensDevicePage() throws Exception {
        openMain();
        select(102);
        ops("更多");
        // With one device selected, the more popup offers two entries, and the second pins a
        // desktop shortcut.
        assertEquals(List.of("删除", "添加到桌面"), popupRows());
        pick("添加到桌面");
        assertEquals("已添加到桌面", ShadowToast.getTextOfLatestToast());
        android.content.pm.ShortcutManager shortcuts = main.getSystemService(android.content.pm.ShortcutManager.class);
        android.content.Intent intent = shortcuts.getPinnedShortcuts().get(0).getIntent();
        assertEquals("Air conditioner", shortcuts.getPinnedShortcuts().get(0).getShortLabel().toString());
        // Starting DeviceShortCutActivity with the pinned intent must open the same device page
        // that a tap in the grid opens.
        Robolectric.buildActivity(com.tordatia.aotapp.ui.device.DeviceShortCutActivity.class, intent).setup();
        assertEquals("pages/device/air-purifier-device/index", lastPage());
        assertEquals("pk_aircon", lastUni().getExtraData().getString("produceKey"));
        assertEquals("A4:C1:38:00:01:02", lastUni().getExtraData().getString("deviceName"));
    }

    @Test
    public void addMenu() throws Exception {
        openMain();
        // Each pair is a menu label and the uni page it opens; the add menu is opened again before
        // each pick.
        String[][] entries = {{"添加设备", "pages/device/add-device/add-device"}, {"扫一扫", "pages/device/code-scan-device/code-scan-device"},
                {"添加房间", "pages/family/room-add/room-add"}, {"添加场景", "pages/scene/create-type/create-type"},
                {"邀请成员", "pages/family/family-info/family-info"}};
        for (String[] entry : entries) {
            click(home.imgv_add);
            pick(entry[0]);
            assertEquals(entry[1], lastPage());
        }
        // Only the extra data of the last page opened is checked for homeId.
        assertEquals(1, lastUni().getExtraData().getInt("homeId"));
        click(main.findViewById(R.id.imgv_msg));
        assertEquals("pages/user/message/message", lastPage());
    }

    @Test
    public void homeSceneButtonsRunScene() {
        openMain();
        await(() -> home.view_scene_group.getChildCount() == 2);
        assertEquals("Leave home", ((TextView) home.view_scene_group.getChildAt(1).findViewById(R.id.tv_text)).getText().toString());
        // each button in its scene's own colour
        for (int i = 0; i < 2; i++) {
            View button = home.view_scene_group.getChildAt(i).findViewById(R.id.view_item);
            // Each button's background is a GradientDrawable filled with its scene's colour:
            // 0xff3366cc for the first, 0xffcc6633 for the second.
            assertEquals(i == 0 ? 0xff3366cc : 0xffcc6633, ((GradientDrawable) button.getBackground()).getColor().getDefaultColor());
        }
        click(home.view_scene_group.getChildAt(1));
        await(() -> "执行成功".equals(ShadowToast.getTextOfLatestToast()));
        // Setting the refresh flag before pausing and resuming makes the tab reload, so device
        // 101, switched by the scene, then shows off.
        home.setRefreshFlag(true);
        controller.pause().resume();
        await(() -> icon(cell(101, R.id.imgv_controll)) == R.mipmap.ic_off);
    }

    @Test
    public void bannerWeatherPagesAndDots() throws Exception {
        Set<Thread> timers = timerThreads();
        openMain();
        // Ningbo reads 25 ℃; with TEMP_UNIT_KEY set to "2" the same reading shows 77 ℉, since 25 ×
        // 9 / 5 + 32 = 77.
        await(() -> ((TextView) main.findViewById(R.id.tv_temp)).getText().toString().equals("25"));
        assertEquals("Ningbo", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
        assertEquals("℃", ((TextView) main.findViewById(R.id.tv_temp_unit)).getText().toString());
        com.tordatia.aotapp.utils.StorageUtils.saveSharedPreference(com.tordatia.aotapp.config.CacheKeyConfig.TEMP_UNIT_KEY, "2");
        // A pause and resume is enough to redraw the temperature in the unit read from storage.
        controller.pause().resume();
        assertEquals("77", ((TextView) main.findViewById(R.id.tv_temp)).getText().toString());
        assertEquals("℉", ((TextView) main.findViewById(R.id.tv_temp_unit)).getText().toString());
        click(main.findViewById(R.id.tv_city));
        assertEquals("pages/family/family-city/family-city", lastPage());

        // Three banner pages give three dots, and the dot of the current page uses
        // shape_point_select.
        assertEquals(3, home.view_selecter.getChildCount());
        home.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        ImageView dot = (ImageView) home.view_selecter.getChildAt(1);
        assertEquals(R.drawable.shape_point_select, shadowOf(dot.getDrawable()).getCreatedFromResId());
        click(main.findViewById(R.id.view_banner));
        assertEquals("pages/user/app-web-html/app-web-html", lastPage());
        // A banner click opens the web page with that banner's url in its extra data.
        assertTrue(lastUni().getExtraData().getString("url").endsWith("static/banner1.html"));
        // after 5 s on a page the banner moves on by itself
        await(() -> home.viewPager.getCurrentItem() == 2);
        dot = (ImageView) home.view_selecter.getChildAt(2);
        assertEquals(R.drawable.shape_point_select, shadowOf(dot.getDrawable()).getCreatedFromResId());

        // made anew by the system, the main screen builds its pages again, and the old banner's timer ends
        Set<Thread> banner = timerThreads();
        // Timer threads that existed before openMain are subtracted, leaving only the one the
        // banner started.
        banner.removeAll(timers);
        assertEquals(1, banner.size());
        // recreate builds a new activity, so main and home are looked up again; the old banner's
        // timer thread must then stop, checked at the end by waiting for it to die.
        controller.recreate();
        main = controller.get();
        home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        await(() -> main.findViewById(R.id.tv_temp) != null && ((TextView) main.findViewById(R.id.tv_temp)).length() > 0);
        click(main.findViewById(R.id.tv_city));
        assertEquals("pages/family/family-city/family-city", lastPage());
        TestHost.waitFor(() -> banner.stream().noneMatch(Thread::isAlive));
    }

    private static Set<Thread> timerThreads() {
        // Timer threads are found by the default name java.util.Timer gives them, "Timer-"
        // followed by a number.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).collect(Collectors.toSet());
    }

    @Test
    public void homePickedOnLastBannerPageShowsOnWeatherPage() {
        openMain();
        // The banner sits on its last page when the home is changed; going back to page 0 must
        // show the new home's weather, not the old one.
        home.viewPager.setCurrentItem(2, false);
        click(home.view_home_list);
        pick("Parents' Home");
        home.viewPager.setCurrentItem(0, false);
        await(() -> ((TextView) main.findViewById(R.id.tv_temp)).getText().toString().equals("21"));
        assertEquals("Shanghai", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
        assertEquals("light rain", ((TextView) main.findViewById(R.id.tv_weather)).getText().toString());
    }

    String opsTitle() {
        return ((TextView) page().getView().findViewById(R.id.tv_ops_title)).getText().toString();
    }

    @Test
    public void opsBarOffersSingleMultipleAndSharedSets() {
        openMain();
        select(101);
        // One own device gets five ops and two selected devices get three, while shared devices
        // get two whether one or two are selected.
        assertEquals(List.of("移动", "重命名", "置顶", "共享", "更多"), opsBar());
        click(cell(102, R.id.view_item));
        assertEquals(List.of("移动", "置顶", "删除"), opsBar());
        // The ok button ends the selection and hides the ops bar.
        click(page().getView().findViewById(R.id.imgv_ops_ok));
        assertEquals(View.GONE, main.getViewDeviceOps().getVisibility());
        // Page index 2 is the shared-devices tab, which lists 301 and 302 plus the add tile.
        room().viewPager.setCurrentItem(2, false);
        await(() -> names().equals(List.of("Friend's lamp/null", "Friend's plug/null", "+")));
        select(301);
        assertEquals(List.of("置顶", "删除"), opsBar());
        click(cell(302, R.id.view_item));
        assertEquals(List.of("置顶", "删除"), opsBar());
    }

    @Test
    public void selectionKeepsAtLeastOneDevice() {
        openMain();
        select(101, 102);
        // While selecting, tapping a control icon deselects that device, so 101 drops out and one
        // device is left selected.
        click(cell(101, R.id.imgv_controll));
        assertEquals("已选择1个设备", opsTitle());
        click(cell(102, R.id.view_item));
        assertEquals("已选择1个设备", opsTitle());
        // The attempt to deselect 102, the last selected device, is refused, so it keeps the
        // chosen icon while 101 shows not chosen.
        assertEquals(R.mipmap.ic_chose, icon(cell(102, R.id.imgv_controll)));
        assertEquals(R.mipmap.ic_not_chose, icon(cell(101, R.id.imgv_controll)));
    }

    @Test
    public void changeDeviceStateTogglesTheKnownState() {
        TestHost.login();
        // Counts onRefreshDeviceState calls; each wait below expects exactly one more call per
        // request.
        int[] redraws = {0};
        HomePresenter presenter = new HomePresenter(new HomePresenter.View() {
            @Override
            public void onRefreshDeviceState() {
                redraws[0]++;
            }
        });
        DevDeviceVo light = new DevDeviceVo();
        light.setId(101);
        light.setDeviceName("A4:C1:38:00:01:01");
        light.setProductKey("pk_light");
        // no known state counts as off, so the light (on at the server) is switched on
        presenter.changeDeviceState(light);
        await(() -> redraws[0] == 1);
        // The first toggle gives 1 and the second 0; refreshDeviceState then reads 0 back, and the
        // next toggle gives 1 again.
        assertEquals("1", presenter.getDeviceState("101").getValue());
        presenter.changeDeviceState(light);
        await(() -> redraws[0] == 2);
        assertEquals("0", presenter.getDeviceState("101").getValue());
        presenter.refreshDeviceState(List.of("101"));
        await(() -> redraws[0] == 3);
        assertEquals("0", presenter.getDeviceState("101").getValue());
        presenter.changeDeviceState(light);
        await(() -> redraws[0] == 4);
        assertEquals("1", presenter.getDeviceState("101").getValue());
    }

    @Test
    public void changeHomeKeepsTheRoomWhileTheHomeHasIt() {
        openMain();
        // Index 4 is the bedroom tab; a reload with the refresh flag builds a new page fragment,
        // yet the same tab stays selected.
        room().viewPager.setCurrentItem(4, false);
        await(() -> names().contains("Motion sensor/Bedroom"));
        DeviceListFragment before = page();
        home.setRefreshFlag(true);
        controller.pause().resume();
        await(() -> page() != before && names().contains("Motion sensor/Bedroom"));
        assertEquals(4, room().tabLayout.getSelectedTabPosition());
        click(home.view_home_list);
        pick("Parents' Home");
        await(() -> names().contains("Kettle plug/Kitchen"));
        // Parents' Home has no bedroom, so the selection falls back to the first tab.
        assertEquals(0, room().tabLayout.getSelectedTabPosition());
    }
}
