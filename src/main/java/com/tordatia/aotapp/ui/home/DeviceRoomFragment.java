/*
 * Shows a home's devices as one swipeable page per room, with the tabs kept in step with the
 * pager, and a popup for jumping to a room or opening room and device management. changeHome
 * rebuilds the page list: three fixed pages (all rooms, devices without a room, shared devices)
 * come first, then one page per room of the chosen home, and a page is selected after a short
 * delay. The pager adapter reads baseFragments and roomNames. pos and choseRome track the selected
 * page, so refreshDevice, isTop and setOpsMode act on the current page's fragment. The parent
 * fragment, presenter, ops view and refresh layout come in through newInstance and are handed to
 * every page.
 */
package com.tordatia.aotapp.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.brametix.sdyu_lib.adapter.recycle_view.base.ViewHolder;
import com.brametix.sdyu_lib.adapter.utils.StringUtils;
import com.brametix.sdyu_lib.base.BaseFragment;
import com.brametix.sdyu_lib.http.callback.Callback;
import com.tordatia.aotapp.R;
import com.tordatia.aotapp.data.device.DevDeviceVo;
import com.tordatia.aotapp.data.device.HomeRoom;
import com.tordatia.aotapp.ui.BaseIotActivity;
import com.tordatia.aotapp.ui.BaseIotFragment;
import com.tordatia.aotapp.ui.BaseListIotFragment;
import com.tordatia.aotapp.ui.dialog.PopListDialog;
import com.tordatia.aotapp.ui.home.device.DeviceListFragment;
import com.tordatia.aotapp.uni.IotUniJumpManager;
import com.tordatia.aotapp.utils.IotToastUtils;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class DeviceRoomFragment extends BaseIotFragment {

    private FragmentStateAdapter fragmentStateAdapter;
    /**
     * Page fragments in tab order: indexes 0 to 2 are the fixed pages and room pages start at 3.
     * changeHome replaces the whole list.
     */
    private List<BaseFragment> baseFragments = new LinkedList<>();
    /**
     * Holds the item ids that createFragment has handed out. containsItem answers from this set,
     * so clearing it in changeHome makes the adapter treat older pages as gone.
     */
    private Set<Long> fragmentIds = new HashSet<>();
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Tab titles, in the same order and of the same length as baseFragments. It starts empty, so
     * there are no titles before changeHome runs.
     */
    private String[] roomNames = new String[]{};
    @BindView(R.id.imgv_manage_room)

    ImageView imgv_manage_room;
    private HomeFragment homeFragment;
    private HomePresenter homePresenter;
    /**
     * Index of the selected page. The methods below check it against baseFragments.size() because
     * the list can be shorter, for example empty before the first changeHome.
     */
    private Integer pos = 0;
    private DeviceOpsView deviceOpsView;
    /**
     * Title of the selected tab, which changeHome uses to keep the same room selected after a
     * rebuild. It stays null until a page is selected.
     */
    private String choseRome = null;
    /**
     * Not bound from the layout: newInstance sets it, and it is passed on to each page.
     */
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.view_room)
    View view_room;

    /**
     * The references are stored as plain fields while the arguments Bundle stays empty, so they
     * are set only when the fragment is built through this method.
     */
    public static DeviceRoomFragment newInstance(HomePresenter homePresenter, HomeFragment parent, DeviceOpsView deviceOpsView, SwipeRefreshLayout swipeRefreshLayout) {
        DeviceRoomFragment newFragment = new DeviceRoomFragment();
        newFragment.homePresenter = homePresenter;
        newFragment.homeFragment = parent;
        newFragment.deviceOpsView = deviceOpsView;
        newFragment.swipeRefreshLayout = swipeRefreshLayout;
        Bundle arguments = new Bundle();
        newFragment.setArguments(arguments);
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Delegates to the parent fragment; a null result means no home is chosen, and several methods
     * here check for that.
     */
    public HomePresenter.HomeInfo getChoseHomeInfo() {
        return homeFragment.getChoseHomeInfo();
    }

    @Override
    public void initParam() {
        // The adapter reads baseFragments on every call, so a changed list shows only after
        // notifyDataSetChanged.
        fragmentStateAdapter = new FragmentStateAdapter(DeviceRoomFragment.this) {
            @Override
            public int getItemCount() {
                return baseFragments.size();
            }

            @Override
            public Fragment createFragment(int position) {
                BaseFragment fragment = baseFragments.get(position);
                // Without a chosen home, the home id is taken as 1.
                Integer homeId = getChoseHomeInfo() == null ? 1 : getChoseHomeInfo().getId();
                // Records the same id that getItemId gives for this position, so that containsItem
                // accepts it.
                fragmentIds.add((long) (fragment.id + homeId * 100 + position));
                return baseFragments.get(position);
            }

            // Item id mixes fragment id, home id and position so pages are recreated when the home changes
            @Override
            public long getItemId(int position) {
                BaseFragment fragment = baseFragments.get(position);
                Integer homeId = getChoseHomeInfo() == null ? 1 : getChoseHomeInfo().getId();
                // Example: fragment id 5, home id 2 and position 3 give 5 + 200 + 3 = 208.
                return fragment.id + homeId * 100 + position;
            }

            @Override
            public boolean containsItem(long itemId) {
                // An id that is not in the set counts as removed, so its fragment is dropped when
                // the data changes.
                return fragmentIds.contains(itemId);
            }
        };
        viewPager.setAdapter(fragmentStateAdapter);
        // Keeps pos and choseRome in step with the visible page, and calls hideOps on the parent
        // on each page change.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                choseRome = roomNames[position];
                pos = position;
                homeFragment.hideOps();
            }
        });

      // Tab titles come from roomNames by position, so roomNames must be as long as the page list.
      new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            tab.setText(roomNames[position]);
        }).attach();
    }

    /**
     * With no page at pos, this counts as being at the top. The cast needs every page to be a
     * DeviceListFragment, which changeHome makes true.
     */
    public boolean isTop() {
        if (baseFragments.size() <= pos) {
            return true;
        }
        return ((DeviceListFragment) baseFragments.get(pos)).isTop();
    }

    public String getChoseRome() {
        return choseRome;
    }

    /**
     * Returns the current page's device list, or a new empty list when there is no page at pos.
     */
    public List<DevDeviceVo> getShowDeviceVos() {
        if (baseFragments.size() <= pos) {
            return new LinkedList<>();
        }
        return ((BaseListIotFragment) baseFragments.get(pos)).getmDatas();
    }

    public void refreshDevice() {
        if (baseFragments.size() <= pos) {
            return;
        }
        ((DeviceListFragment) baseFragments.get(pos)).refreshDevice();
    }

    public void refreshDeviceState() {
        if (baseFragments.size() <= pos) {
            return;
        }
        ((DeviceListFragment) baseFragments.get(pos)).notifyDataSetChanged();
    }

    /**
     * Hides the room tab area in ops mode and shows it otherwise, then passes the mode to the
     * current page. It does nothing before view_room is bound.
     */
    public void setOpsMode(boolean opsMode) {
        if (view_room != null) {
            if (opsMode) {
                view_room.setVisibility(View.GONE);
            } else {
                view_room.setVisibility(View.VISIBLE);
            }
            if (baseFragments.size() > pos) {
                ((DeviceListFragment) baseFragments.get(pos)).setOpsMode(opsMode);
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_device_room;
    }

    /**
     * A home must be chosen; otherwise it shows a hint and opens no list.
     */
    @OnClick({R.id.imgv_manage_room})
    public void onViewClick(View view) {
        if (view.getId() == R.id.imgv_manage_room) {
            if (getChoseHomeInfo() == null) {
                IotToastUtils.showMessage(baseActivity.getString(R.string.tip_chose_home));
                return;
            }
            List<HomeRoom> homeRooms = homePresenter.getRooms(getChoseHomeInfo().getId());
            showRoomList(homeRooms);

        }
    }

    /**
     * Rebuilds the pages for the home that getChoseHomeInfo returns. The homeInfo argument is used
     * only to tell whether the home changed.
     */
    public void changeHome(HomePresenter.HomeInfo homeInfo) {
        int selectPos = pos;
        // A different home id resets the selection to the first page; the same home keeps pos.
        if (getChoseHomeInfo() != null && (getChoseHomeInfo().getId() != homeInfo.getId())) {
            selectPos = 0;
        }
        baseFragments.clear();
        fragmentIds.clear();
        // Null when no home is chosen; this value is passed to each page.
        Integer homeId = getChoseHomeInfo() == null ? null : getChoseHomeInfo().getId();
        String[] roomNames;
        if (getChoseHomeInfo() != null) {
            List<HomeRoom> homeRooms = homePresenter.getRooms(getChoseHomeInfo().getId());
            // The first three slots are kept for the fixed pages, which are filled in below.
            roomNames = new String[homeRooms.size() + 3];
            boolean contain = false;
            for (int i = 0; i < homeRooms.size(); i++) {
                // Room i goes to tab i + 3, so the first room is tab 3.
                roomNames[i + 3] = homeRooms.get(i).getRoomName();
                if (!StringUtils.isEmpty(choseRome)) {
                    if (choseRome.equals(roomNames[i + 3])) {
                        contain = true;
                        // The room's tab is chosen where the room now stands.
                        if (selectPos > 2) {
                            selectPos = i + 3;
                        }
                    }
                }
            }
            // A room tab was selected but its title is not among this home's rooms, so the
            // selection falls back to the first page. Example: pos 4 on a room that no longer
            // exists gives 0.
            if (selectPos > 2) {
                if (!contain) {
                    selectPos = 0;
                }
            }

        } else {
            // With no home, only the three fixed pages exist.
            roomNames = new String[3];
        }

        roomNames[0] = baseActivity.getString(R.string.all_room);
        roomNames[1] = baseActivity.getString(R.string.no_room_device);
        roomNames[2] = baseActivity.getString(R.string.share_device);
        // The field is replaced before the pages are built, so the tab titles match the new list.
        this.roomNames = roomNames;
        for (int i = 0; i < roomNames.length; i++) {
            // Each page gets its tab title and the home id, along with the shared references.
            DeviceListFragment baseFragment = DeviceListFragment.
                    newInstance(homePresenter, homeFragment, homeId, roomNames[i], deviceOpsView, swipeRefreshLayout);
            baseFragments.add(baseFragment);
        }
        int finalSelectPos = selectPos;
        // The selection and the adapter refresh run 100 ms later, so until then the pager still
        // shows the old pages.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(finalSelectPos);
                if (fragmentStateAdapter != null) {
                    fragmentStateAdapter.notifyDataSetChanged();
                }
            }
        }, 100);

    }

    /**
     * Builds the popup entries in this order: the home's rooms, a shared-devices entry, a no-room
     * entry, then two action strings.
     */
    public void showRoomList(List<HomeRoom> rooms) {
        List<Object> datas = new LinkedList<>();
        for (HomeRoom homeRoom : rooms) {
            datas.add(homeRoom);
        }
        HomeRoom shareRoom = new HomeRoom();
        shareRoom.setRoomName(baseActivity.getString(R.string.share_device));
        // The shared entry's device list is set only when this callback succeeds; an error leaves
        // the entry as it was created.
        homePresenter.getLocalShareDevices(new Callback.CommonCallback<List<DevDeviceVo>>() {
            @Override
            public void onSuccess(List<DevDeviceVo> result) {
                shareRoom.setDevDeviceVos(result);
            }

            @Override
            public void onError(Throwable ex, String message, String messageDetail) {

            }
        });
        datas.add(shareRoom);

        HomeRoom noRoomRoom = new HomeRoom();
        noRoomRoom.setRoomName(baseActivity.getString(R.string.no_room_device));
        // Uses the chosen home; onViewClick checks that it is not null before calling this method.
        homePresenter.getLocalNoRoomDevices(getChoseHomeInfo().getId(), new Callback.CommonCallback<List<DevDeviceVo>>() {
            @Override
            public void onSuccess(List<DevDeviceVo> result) {
                noRoomRoom.setDevDeviceVos(result);
            }

            @Override
            public void onError(Throwable ex, String message, String messageDetail) {

            }
        });
        datas.add(noRoomRoom);
        datas.add(baseActivity.getString(R.string.room_management));
        datas.add(baseActivity.getString(R.string.device_management));
        new PopListDialog(baseActivity, imgv_manage_room, R.layout.item_pop_select_room, datas, "", new PopListDialog.PopLis() {
            @Override
            public void onSelect(Object object) {
                // A room entry selects the tab with the same title, and nothing happens if no tab
                // matches. The shared and no-room entries use the same strings as tabs 2 and 1, so
                // they select those fixed pages.
                if (object instanceof HomeRoom) {
                    for (int i = 0; i < roomNames.length; i++) {
                        if (roomNames[i].equals(((HomeRoom) object).getRoomName())) {
                            viewPager.setCurrentItem(i);
                            return;
                        }
                    }
                } else {
                    if (object.equals(baseActivity.getString(R.string.room_management))) {
                        // Room management opens another screen and sets the parent's refresh flag.
                        IotUniJumpManager.jumpRoomManage(((BaseIotActivity) baseActivity), getChoseHomeInfo().getId());
                        homeFragment.setRefreshFlag(true);
                    } else if (object.equals(baseActivity.getString(R.string.device_management))) {
                        homeFragment.showOps();
                    }
                }

            }

            // Room rows show a device count and no icon; action rows show the icon and no count.
            @Override
            public boolean convert(ViewHolder viewHolder, Object object, int pos) {
                if (object instanceof HomeRoom) {
                    HomeRoom homeRoom = (HomeRoom) object;
                    viewHolder.setText(R.id.tv_main, homeRoom.getRoomName());
                    viewHolder.setVisible(R.id.imgv_ops, false);
                    viewHolder.setVisible(R.id.tv_numb, true);
                    viewHolder.setText(R.id.tv_numb, homeRoom.getDevDeviceVos().size() + "");
                } else {
                    viewHolder.setText(R.id.tv_main, object.toString());
                    viewHolder.setVisible(R.id.imgv_ops, true);
                    viewHolder.setVisible(R.id.tv_numb, false);
                }
                // The divider is hidden only on the last row: with 6 entries, row 5 gives 6 - 5 =
                // 1, which is not above 1.
                viewHolder.setVisible(R.id.view_line, (datas.size() - pos) > 1);
                return true;
            }
        });
    }
}
