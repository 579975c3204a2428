/*
 * Shows the chosen home's devices, scenes and weather, loading the homes through HomePresenter and
 * reacting to its callbacks in the view listener. A reload can come from refresh, from pull to
 * refresh, or from a successful device change, delete or sort. Each ends in onHomes, which leaves
 * ops mode, picks a home in initHome and hands it to the child views in changeHome. Jumps to pages
 * that may change the homes set refreshFlag, and the next onResume reloads once. The host must be
 * a MainActivity, because several methods cast to it.
 */
package com.tordatia.aotapp.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.brametix.sdyu_lib.adapter.recycle_view.base.ViewHolder;
import com.tordatia.aotapp.R;
import com.tordatia.aotapp.data.device.DevDeviceVo;
import com.tordatia.aotapp.ui.BaseIotActivity;
import com.tordatia.aotapp.ui.BaseIotFragment;
import com.tordatia.aotapp.ui.dialog.PopListDialog;
import com.tordatia.aotapp.ui.main.MainActivity;
import com.tordatia.aotapp.ui.view.OnlyVerticalSwipeRefreshLayout;
import com.tordatia.aotapp.uni.IotUniJumpManager;
import com.tordatia.aotapp.uni.IotUniModuleMsg;
import com.tordatia.aotapp.utils.IotToastUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Home tab: the chosen home with its banner and weather, one-key scenes and the room pager of
 * devices. Device ops mode swaps the main tab bar for the ops bar.
 */
public class HomeFragment extends BaseIotFragment {

    /**
     * Its own refresh listener calls the presenter without setRefreshing, because the swipe
     * already shows the spinner. onHomes and error both turn the spinner off.
     */
    @BindView(R.id.swipeRefreshLayout)
    OnlyVerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_home_name)
    TextView tv_home_name;
    @BindView(R.id.view_home_list)
    LinearLayout view_home_list;
    @BindView(R.id.imgv_add)
    ImageView imgv_add;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.view_selecter)
    LinearLayout view_selecter;
    @BindView(R.id.view_scene_group)
    LinearLayout view_scene_group;

    /**
     * Set before jumping to a page that can change the homes; the next onResume reloads them.
     */
    boolean refreshFlag;
    /**
     * True between showOps and hideOps. It guards hideOps, so MainActivity and the room pager are
     * told to leave ops mode only when they are in it.
     */
    private boolean opsMode = false;

    /**
     * The home on screen. It is null when there are no homes or none have loaded yet, and it is
     * picked by initHome after each reload or by the home list popup.
     */
    private HomePresenter.HomeInfo choseHomeInfo;
    /**
     * The last list from onHomes, or null before the first load. It feeds initHome and the home
     * list popup.
     */
    private List<HomePresenter.HomeInfo> homeInfos;
    private HomePresenter homePresenter;
    private DeviceRoomFragment deviceRoomFragment;
    private DeviceOpsView deviceOpsView;
    private BannerView bannerView;
    private SceneListView sceneListView;
    private AddListView addListView;

    /**
     * Field initializers run before the constructor body, so the view listener below is already
     * set when the presenter receives it.
     */
    public HomeFragment() {
        homePresenter = new HomePresenter(view);
    }

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void initParam() {
        // The ops view is built first because the room fragment is handed it. Both casts need the
        // host to be MainActivity, which owns the ops bar.
        deviceOpsView = new DeviceOpsView(baseActivity, ((MainActivity) baseActivity).getViewDeviceOps(), homePresenter, this);
        deviceRoomFragment = DeviceRoomFragment.newInstance(homePresenter, this, deviceOpsView, swipeRefreshLayout);
        replaceChildFragment(R.id.view_device_room, deviceRoomFragment, false, null);
        // The banner and scene views must exist before refresh below, since onHomes reaches them
        // through changeHome.
        bannerView = new BannerView(viewPager, baseActivity, view_selecter, this);
        // The banners may come after the homes: the weather page they bring gets the city then.
        viewPager.addOnAdapterChangeListener((pager, oldAdapter, newAdapter) -> {
            if (choseHomeInfo != null) {
                bannerView.refreshWeather(choseHomeInfo.getCityName());
            }
        });
        sceneListView = new SceneListView(baseActivity, view_scene_group);
        addListView = new AddListView(baseActivity, imgv_add, this);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                homePresenter.refresh();
            }
        });
        // Shows the spinner and starts the first load. The answer arrives in onHomes or error.
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from a page that may have changed the homes reloads them once.
        if (refreshFlag) {
            refresh();
        }
        // Cleared whether or not a reload ran, so one jump causes at most one reload.
        refreshFlag = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view makes a new banner with its own timer.
        if (bannerView != null) {
            bannerView.timer.cancel();
        }
    }

    /**
     * Used for reloads that start in code, where the spinner has to be turned on before the
     * presenter runs.
     */
    private void refresh() {
        swipeRefreshLayout.setRefreshing(true);
        homePresenter.refresh();
    }

    /**
     * May be null when the account has no homes or before the first load.
     */
    public HomePresenter.HomeInfo getChoseHomeInfo() {
        return choseHomeInfo;
    }

    public void setRefreshFlag(boolean refreshFlag) {
        this.refreshFlag = refreshFlag;
    }

    /**
     * Swaps the tab bar for the ops bar in MainActivity and puts the room pager into ops mode.
     * hideOps undoes both.
     */
    public void showOps() {
        opsMode = true;
        ((MainActivity) baseActivity).setOpsMode(true);
        deviceRoomFragment.setOpsMode(true);
    }

    /**
     * Does nothing outside ops mode, so it is safe before the room pages exist.
     */
    public void hideOps() {
        if (!opsMode) {
            return;
        }
        opsMode = false;
        ((MainActivity) baseActivity).setOpsMode(false);
        deviceRoomFragment.setOpsMode(false);
    }

    /**
     * The chosen devices get sort values above every device shown, keeping their own order.
     */
    public void moveUp(List<DevDeviceVo> devDeviceVos) {
        // Starts at 0, so every new sort value is at least 1 even when all shown sorts are 0 or
        // below. Example: shown sorts 3, 7 and 5 give 7. Chosen devices with sorts 5 and 3 are
        // ordered as 3, 5 and get 8 and 9.
        int maxSort = 0;
        for (DevDeviceVo d : deviceRoomFragment.getShowDeviceVos()) {
            maxSort = Math.max(maxSort, d.getDeviceSort());
        }
        // Copied so that sorting does not reorder the caller's list.
        List<DevDeviceVo> list = new LinkedList<>(devDeviceVos);
        list.sort((o1, o2) -> o1.getDeviceSort() - o2.getDeviceSort());
        Map<Integer, Integer> sortMaps = new HashMap<>();
        for (DevDeviceVo d : list) {
            // A device id listed twice keeps the later, higher value.
            sortMaps.put(d.getId(), ++maxSort);
        }
        // The result comes back in onSortDevice, which reloads the homes on success.
        homePresenter.updateSort(sortMaps);
    }

    public void moveDevice(List<DevDeviceVo> devDeviceVos) {
        List<Integer> ids = new LinkedList<>();
        for (DevDeviceVo d : devDeviceVos) {
            ids.add(d.getId());
        }
        // With no home chosen, null is passed to the room picker.
        Integer homeId = choseHomeInfo == null ? null : choseHomeInfo.getId();
        IotUniJumpManager.jumpSlectRoom((BaseIotActivity) baseActivity, ids, homeId, deviceRoomFragment.getChoseRome());
        // Set after the jump, so the reload waits for the next onResume.
        refreshFlag = true;
    }

    public void inviteDevice(DevDeviceVo devDeviceVo) {
        IotUniJumpManager.jumpShareDevice((BaseIotActivity) baseActivity, devDeviceVo);
    }

    @OnClick({R.id.view_home_list, R.id.imgv_add, R.id.imgv_msg})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.view_home_list:
                showHomeList();
                break;
            case R.id.imgv_add:
                addListView.showAddList();
                break;
            case R.id.imgv_msg:
                IotUniJumpManager.jumpMsg((BaseIotActivity) baseActivity);
                break;
        }
    }

    /**
     * Receives every presenter callback. Each reload ends in onHomes or error, the only two places
     * here that stop the spinner.
     */
    HomePresenter.View view = new HomePresenter.View() {
        @Override
        public void onHomes(List<HomePresenter.HomeInfo> homes) {
            homeInfos = homes;
            swipeRefreshLayout.setRefreshing(false);
            // The room pages are rebuilt below, so ops mode on the old ones ends here.
            hideOps();
            // initHome must run first, because changeHome reads the choseHomeInfo that it sets.
            initHome();
            changeHome();
        }

        @Override
        public void onRefreshDeviceState() {
            deviceRoomFragment.refreshDeviceState();
        }

        @Override
        public void onDeviceChange(boolean result) {
            // Like onDeleteDevice and onSortDevice, this reloads the homes only when the presenter
            // reports success. A failure changes nothing here.
            if (result) {
                refresh();
            }
        }

        @Override
        public void onDeleteDevice(boolean result) {
            if (result) {
                refresh();
            }
        }

        @Override
        public void onSortDevice(boolean result) {
            if (result) {
                refresh();
            }
        }

        @Override
        public void error(String msg) {
            // Stops the spinner started by refresh or by the swipe, then shows the message as a
            // toast.
            swipeRefreshLayout.setRefreshing(false);
            IotToastUtils.showMessage(msg);
        }
    };

    /**
     * A home just created in uni wins, then the home chosen before, then the first home.
     */
    private void initHome() {
        // Read before the previous choice is cleared below. The previous home's id is the fallback
        // when no new home id is pending.
        Integer homeId = IotUniModuleMsg.getInstance().getCreateHomeId();
        if (homeId == null && choseHomeInfo != null) {
            homeId = choseHomeInfo.getId();
        }
        // Cleared so a home that is missing from the new list is not kept. With a null list or an
        // empty list it stays null.
        choseHomeInfo = null;
        if (homeInfos != null) {
            for (HomePresenter.HomeInfo homeInfo : homeInfos) {
                if (homeId != null && homeId == homeInfo.getId()) {
                    choseHomeInfo = homeInfo;
                    break;
                }
            }
            // Falls back to the first home when neither id picked one.
            if (choseHomeInfo == null && homeInfos.size() > 0) {
                choseHomeInfo = homeInfos.get(0);
            }
        }
    }

    /**
     * Shows the chosen home and hands it to the room pager, the scene buttons and the weather page.
     */
    private void changeHome() {
        // Called before the null check, so the room pager is updated even when no home is chosen.
        deviceRoomFragment.changeHome(choseHomeInfo);
        if (choseHomeInfo == null) {
            tv_home_name.setText("");
            // Without a home, the scene buttons and the weather keep whatever they last showed.
            return;
        }
        tv_home_name.setText(choseHomeInfo.getName());
        sceneListView.refresh(choseHomeInfo.getId());
        bannerView.refreshWeather(choseHomeInfo.getCityName());
    }

    private void showHomeList() {
        // The rows are every loaded home followed by one string row for home management. onSelect
        // and convert tell the two kinds apart by type.
        List<Object> datas = new LinkedList<>();
        if (homeInfos != null) {
            for (HomePresenter.HomeInfo homeInfo : homeInfos) {
                datas.add(homeInfo);
            }
        }
        datas.add(baseActivity.getString(R.string.home_management));
        new PopListDialog(baseActivity, view_home_list, R.layout.item_pop_select_home, datas, "", new PopListDialog.PopLis() {
            @Override
            public void onSelect(Object item) {
                if (item instanceof HomePresenter.HomeInfo) {
                    // Switching homes from the list only redraws the views. It does not reload
                    // from the presenter.
                    choseHomeInfo = (HomePresenter.HomeInfo) item;
                    changeHome();
                } else {
                    IotUniJumpManager.jumpFamilyManage((BaseIotActivity) baseActivity);
                    // The management page may change the homes, so the next onResume reloads them.
                    refreshFlag = true;
                }
            }

            @Override
            public boolean convert(ViewHolder holder, Object item, int pos) {
                if (item instanceof HomePresenter.HomeInfo) {
                    HomePresenter.HomeInfo homeInfo = (HomePresenter.HomeInfo) item;
                    holder.setText(R.id.tv_main, homeInfo.getName());
                    // The subtitle shows only on shared homes, and the check mark only on the
                    // chosen home's row.
                    holder.setVisible(R.id.tv_sub, homeInfo.isShare());
                    if (choseHomeInfo != null && homeInfo.getId() == choseHomeInfo.getId()) {
                        holder.setVisible(R.id.imgv_ops, true);
                        holder.setImageResource(R.id.imgv_ops, R.mipmap.ic_main_home_select);
                    } else {
                        holder.setVisible(R.id.imgv_ops, false);
                    }
                } else {
                    holder.setText(R.id.tv_main, item.toString());
                    holder.setVisible(R.id.tv_sub, false);
                    holder.setVisible(R.id.imgv_ops, true);
                    holder.setImageResource(R.id.imgv_ops, R.mipmap.ic_main_home_set);
                }
                // Hides the divider on the last row. Example: 3 homes make 4 rows, and at pos 3
                // the test 4 - 3 > 1 fails.
                holder.setVisible(R.id.view_line, datas.size() - pos > 1);
                return true;
            }
        });
    }
}
