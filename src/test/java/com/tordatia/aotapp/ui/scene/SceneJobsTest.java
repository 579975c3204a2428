/*
 * Robolectric tests of the Scene tab in MainActivity, run against the logged-in test backend. Each
 * UI test first calls open, which logs in, builds the activity, shows the tab and waits for the
 * automatic or one-key list to fill. It also stores main, fragment and scene, which pick and the
 * tests read afterwards. Tests then click rows, switches and popups and check the rows, toasts,
 * the backend's stored state and the uni pages that DCUniMPSDK records as opened. The last test
 * runs ScenePresenter alone with a SceneSource that answers at once, to check theme colours and
 * condition parsing.
 */
package com.tordatia.aotapp.ui.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.brametix.sdyu_lib.http.callback.Callback;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.tordatia.aotapp.R;
import com.tordatia.aotapp.TestHost;
import com.tordatia.aotapp.data.scene.MeteoConditionEnum;
import com.tordatia.aotapp.data.scene.SceneVO;
import com.tordatia.aotapp.data.scene.source.SceneSource;
import com.tordatia.aotapp.ui.dialog.SceneKeyActionDialog;
import com.tordatia.aotapp.ui.main.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.OpenedUniMP;

@RunWith(RobolectricTestRunner.class)
public class SceneJobsTest {

    /**
     * Scene names the automatic list must show once loaded, in row order. open(1) waits for
     * exactly this list before it switches tabs.
     */
    private static final List<String> AUTO = Arrays.asList("Rain closes curtain", "Motion turns light on");

    /**
     * Null until open runs, so every test calls open before it uses pick or these fields.
     */
    private MainActivity main;
    private SceneFragment fragment;
    private View scene;

    @After
    public void idle() {
        // Runs the main looper's queued tasks. It runs after each test and is also called directly
        // so that work posted by a click finishes before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in, opens the Scene tab and waits for the list of the given tab (0 automatic, 1 one-key). */
    private RecyclerView open(int tab) {
        TestHost.login();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_scene).performClick();
        // Without idle the fragment transaction started by the tab click may not be committed yet,
        // and no SceneFragment would be found below.
        idle();
        // findFirst().get() throws NoSuchElementException if no SceneFragment is attached, so a
        // missing tab fails here rather than later.
        fragment = (SceneFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SceneFragment).findFirst().get();
        scene = fragment.getView();
        if (tab == 1) {
            // Waiting for the full automatic list before selecting tab 1 ensures the first tab's
            // load has finished. Only then does the second tab start loading.
            TestHost.waitFor(() -> names(list(fragment, SceneAutoFragment.class)).equals(AUTO));
            ((TabLayout) scene.findViewById(R.id.tabLayout)).getTabAt(1).select();
            // Advances the main looper clock by one second, which runs tasks posted with delays up
            // to that.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // A one-element array lets the lambda store the list it finds, because a lambda may only
        // capture effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        // The wait ends only when the chosen tab's view exists and its list has at least one
        // laid-out child. list returns null until then.
        TestHost.waitFor(() -> (list[0] = list(fragment, tab == 0 ? SceneAutoFragment.class : SceneKeyFragment.class)) != null
                && list[0].getChildCount() > 0);
        return list[0];
    }

    /**
     * Looks through SceneFragment's child fragments for the first one of the given class whose
     * view is created, and returns that view's recycler. It gives null while no such view exists.
     */
    private static RecyclerView list(SceneFragment fragment, Class<?> tab) {
        return fragment.getChildFragmentManager().getFragments().stream().filter(tab::isInstance)
                .map(Fragment::getView).filter(v -> v != null).map(v -> (RecyclerView) v.findViewById(R.id.id_recyclerview))
                .findFirst().orElse(null);
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // getChildCount counts the rows laid out, not the adapter's items. A null list yields an
        // empty result, so names(list(...)) is safe to call before the view exists.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private static OpenedUniMP lastPage() {
        List<OpenedUniMP> pages = DCUniMPSDK.getInstance().getOpenedUniMPs();
        // Takes the last entry of getOpenedUniMPs as the page opened most recently. With no page
        // open, get(-1) throws.
        return pages.get(pages.size() - 1);
    }

    /** Clicks a row of the popup that the view opens. */
    private void pick(int viewId, int row) {
        scene.findViewById(viewId).performClick();
        idle();
        // The click above opened a popup; its content holds a recycler, and row counts its
        // laid-out children from the top.
        RecyclerView rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.id_recyclerview);
        rows.getChildAt(row).performClick();
        idle();
    }

    /** inUse of the scene as the backend keeps it. */
    private static Boolean backendInUse(int sceneId) {
        Boolean[] inUse = new Boolean[1];
        // A fresh presenter is asked, so the answer reflects what the backend stores rather than
        // the row's switch image. The array box lets the callback set the value.
        new ScenePresenter(new ScenePresenter.View() {
            @Override
            public void onScenes(List<SceneVO> scenes) {
                scenes.stream().filter(s -> s.getId() == sceneId).forEach(s -> inUse[0] = s.getInUse());
            }
        }).getScene(1, true, true);
        // inUse stays null until a scene with sceneId arrives, so the wait ends only after a
        // matching scene is reported.
        TestHost.waitFor(() -> inUse[0] != null);
        return inUse[0];
    }

    private static int imageRes(View image) {
        // Robolectric records the resource a drawable was loaded from, which lets tests compare
        // images by mipmap id.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void homesLoadAndAnotherHomeIsChosen() throws Exception {
        RecyclerView auto = open(0);
        TextView home = scene.findViewById(R.id.tv_home_name);
        assertEquals("My Home", home.getText().toString());
        assertEquals(AUTO, names(auto));

        // The one-key page's answer, arriving while the automatic page shows, goes to the one-key page.
        Field keyPage = SceneFragment.class.getDeclaredField("sceneKeyFragment");
        keyPage.setAccessible(true);
        SceneKeyFragment key = (SceneKeyFragment) keyPage.get(fragment);
        fragment.refresh(false, true);
        // The one-key fragment must receive its two scenes while the automatic list stays
        // unchanged, as checked next.
        TestHost.waitFor(() -> key.getmDatas().size() == 2);
        idle();
        assertEquals(AUTO, names(auto));
        // Row 1 of the home popup is the second home. After it is chosen, the automatic adapter is
        // expected to drop to zero items.
        pick(R.id.view_home_list, 1);
        assertEquals("Parents' Home", home.getText().toString());
        TestHost.waitFor(() -> auto.getAdapter().getItemCount() == 0);
    }

    @Test
    public void automaticSceneSwitchedOffAndOn() {
        RecyclerView auto = open(0);
        View row = auto.getChildAt(0);
        ViewGroup conditions = row.findViewById(R.id.view_condition_group);
        // Row 0's scene shows one condition, drawn with the weather icon. Row 1 starts with a
        // SimpleDraweeView and then the temperature icon.
        assertEquals(1, conditions.getChildCount());
        assertEquals(R.mipmap.ic_scene_type_weather, imageRes(conditions.getChildAt(0)));
        ViewGroup second = auto.getChildAt(1).findViewById(R.id.view_condition_group);
        assertTrue(second.getChildAt(0) instanceof SimpleDraweeView);
        assertEquals(R.mipmap.ic_scene_type_temperature, imageRes(second.getChildAt(1)));
        // The scene starts on: the first pass expects ic_off and a stored false, the second ic_on
        // and true. Scene id 3 is row 0's scene, as the details page below confirms.
        for (boolean on : new boolean[]{false, true}) {
            row.findViewById(R.id.imgv_switch).performClick();
            TestHost.waitFor(() -> imageRes(row.findViewById(R.id.imgv_switch)) == (on ? R.mipmap.ic_on : R.mipmap.ic_off));
            assertEquals(on, backendInUse(3));
        }
        row.performClick();
        assertEquals("pages/scene/scene-save/scene-save", lastPage().getCurrentPageUrl());
        assertEquals(3, lastPage().getExtraData().optInt("sceneId"));
    }

    @Test
    public void oneKeySceneRunsAndOpensItsDetails() {
        RecyclerView keys = open(1);
        assertEquals(Arrays.asList("Back home", "Leave home"), names(keys));
        assertEquals("2个任务", ((TextView) keys.getChildAt(0).findViewById(R.id.tv_task_name)).getText().toString());
        // Each one-key row paints its background with the scene's theme as opaque ARGB; the two
        // rows differ.
        assertEquals(0xff3366cc, ((GradientDrawable) keys.getChildAt(0).findViewById(R.id.view_item).getBackground()).getColor().getDefaultColor());
        assertEquals(0xffcc6633, ((GradientDrawable) keys.getChildAt(1).findViewById(R.id.view_item).getBackground()).getColor().getDefaultColor());
        keys.getChildAt(0).performClick();
        // A click on the row runs the scene; the wait holds until the success toast appears.
        TestHost.waitFor(() -> "执行成功".equals(ShadowToast.getTextOfLatestToast()));
        keys.getChildAt(0).findViewById(R.id.imgv_more).performClick();
        JSONObject data = lastPage().getExtraData();
        assertEquals("pages/scene/scene-save/scene-save", lastPage().getCurrentPageUrl());
        assertEquals(1, data.optInt("sceneId"));
        assertEquals("Ningbo", data.optString("address"));
        // The details page gets the device's default time zone id along with the scene id and
        // address.
        assertEquals(TimeZone.getDefault().getID(), data.optString("timeZone"));
    }

    @Test
    public void addSceneManagementAndLogPages() throws Exception {
        open(0);
        scene.findViewById(R.id.imgv_add).performClick();
        idle();
        assertEquals("pages/scene/create-type/create-type", lastPage().getCurrentPageUrl());
        // The add button opens the scene-type page for home 1.
        assertEquals(1, lastPage().getExtraData().getInt("homeId"));
        // Row 0 of the manage popup opens the scene list with isAuto true; row 1 opens the log
        // page for the same home.
        pick(R.id.imgv_manage_scene, 0);
        assertEquals("pages/scene/scene-list/scene-list", lastPage().getCurrentPageUrl());
        assertTrue(lastPage().getExtraData().getBoolean("isAuto"));
        pick(R.id.imgv_manage_scene, 1);
        assertEquals("pages/scene/scene-log/scene-log", lastPage().getCurrentPageUrl());
        assertEquals(1, lastPage().getExtraData().getInt("homeId"));
    }

    @Test
    public void sceneKeyActionDialogListsCommands() {
        open(1);
        // Assumes child fragment 1 is the SceneKeyFragment (the cast fails otherwise) and takes
        // its second scene.
        SceneVO leave = ((SceneKeyFragment) fragment.getChildFragmentManager().getFragments().get(1)).getmDatas().get(1);
        // The dialog is never shown explicitly here, so this relies on the constructor showing it.
        new SceneKeyActionDialog(main, leave);
        idle();
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.id_recyclerview);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            texts.add(((TextView) row.findViewById(R.id.tv_produce_name)).getText() + " " + ((TextView) row.findViewById(R.id.tv_ops)).getText());
        }
        // Each row joins the device name and its operation with one space.
        assertEquals(Arrays.asList("Ceiling light Switch:off", "Air conditioner Switch:off", "Bedside lamp Switch:off"), texts);
    }

    @Test
    public void scenesGetColoursAndConditions() {
        // Scene 1 has a theme and two conditions, a weather one and a device-state one. Scene 2
        // has no theme and a conditionJson that is not valid JSON.
        List<SceneVO> answer = JSON.parseArray("[{\"id\":1,\"theme\":\"#3366cc\",\"conditionJson\":"
                + "\"[{\\\"sceneModeEnum\\\":\\\"MODE_2\\\",\\\"property\\\":\\\"weather\\\"},{\\\"sceneModeEnum\\\":\\\"MODE_1\\\",\\\"property\\\":\\\"DeviceState\\\"}]\"},"
                + "{\"id\":2,\"conditionJson\":\"[{not json\"}]", SceneVO.class);
        List<List<SceneVO>> shown = new ArrayList<>();
        ScenePresenter presenter = new ScenePresenter(new ScenePresenter.View() {
            @Override
            public void onScenes(List<SceneVO> scenes) {
                shown.add(scenes);
            }
        });
        // The replaced repository calls onSuccess synchronously, so shown is filled before
        // getScene returns. The command and change methods are never reached here.
        presenter.repository = new SceneSource() {
            @Override
            public void getScene(Integer homeId, boolean isAuto, boolean refresh, Callback.CommonCallback<List<SceneVO>> callback) {
                callback.onSuccess(answer);
            }

            @Override
            public void sendSceneCmd(Integer id, Callback.CommonCallback<String> callback) {
            }

            @Override
            public void changeScene(Integer sceneId, boolean inUse, Callback.CommonCallback<String> callback) {
            }
        };
        presenter.getScene(1, true, false);
        List<SceneVO> scenes = shown.get(0);
        assertEquals(2, scenes.size());
        // The theme "#3366cc" becomes 0xff3366cc, with full alpha added.
        assertEquals(0xff3366cc, scenes.get(0).getColor());
        assertSame(MeteoConditionEnum.WEATHER, scenes.get(0).getConditionLogic().get(0).getMeteoConditionEnum());
        // A condition that is not a weather property maps to no meteo enum.
        assertNull(scenes.get(0).getConditionLogic().get(1).getMeteoConditionEnum());
        // Without a theme, the scene gets 0xff7788ac.
        assertEquals(0xff7788ac, scenes.get(1).getColor());
        // Unparseable conditionJson leaves conditionLogic null instead of throwing.
        assertNull(scenes.get(1).getConditionLogic());
    }
}
