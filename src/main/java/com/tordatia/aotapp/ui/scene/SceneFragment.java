/*
 * Shows the scenes of one home in a two-page ViewPager2 and lets the user switch home, add a
 * scene, or open scene management and the scene log. Loading starts in initParam. HomePresenter
 * fetches the homes, and its view callback picks a home before asking ScenePresenter for the
 * scenes of the page in view. ScenePresenter's view then hands each list to the child fragment of
 * the matching kind. Before jumping to the add or edit screens the refresh flag is set, so
 * onResume reloads with force when the user comes back. chosePos, kept current by the page
 * callback, decides which kind of scene each reload asks for.
 */
package com.tordatia.aotapp.ui.scene;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.brametix.sdyu_lib.adapter.recycle_view.base.ViewHolder;
import com.brametix.sdyu_lib.adapter.utils.LogUtils;
import com.brametix.sdyu_lib.base.BaseFragment;
import com.tordatia.aotapp.R;
import com.tordatia.aotapp.data.scene.SceneVO;
import com.tordatia.aotapp.ui.BaseIotActivity;
import com.tordatia.aotapp.ui.BaseIotFragment;
import com.tordatia.aotapp.ui.dialog.PopListDialog;
import com.tordatia.aotapp.ui.home.HomePresenter;
import com.tordatia.aotapp.uni.IotUniJumpManager;
import com.tordatia.aotapp.utils.IotToastUtils;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Hosts two scene tabs, automatic at position 0 and one-key at position 1, for the chosen home. A
 * single ScenePresenter serves both tabs, and every result is routed by the kind it was asked for.
 */
public class SceneFragment extends BaseIotFragment {

    @BindView(R.id.view_home_list)
    LinearLayout view_home_list;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.tv_home_name)
    TextView tv_home_name;

    @BindView(R.id.imgv_manage_scene)
    View imgv_manage_scene;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Set just before leaving for an add or edit screen. onResume reads it once and then clears
     * it.
     */
    boolean refresh;

    private SceneAutoFragment sceneAutoFragment;
    private SceneKeyFragment sceneKeyFragment;

    /**
     * Page order matters: index 0 is the automatic fragment and index 1 the one-key fragment,
     * matching the items titles and the chosePos == 0 test.
     */
    private BaseFragment[] baseFragments;
    int choseColor = Color.BLACK;
    int notChoseColor = Color.GRAY;
    /**
     * The home whose scenes are shown. It is null until a non-empty home list has arrived.
     */
    private HomePresenter.HomeInfo choseHomeInfo;
    private List<HomePresenter.HomeInfo> homeInfos;
    private HomePresenter homePresenter;
    private ScenePresenter scenePresenter;

    /**
     * Ids of the fragments handed out by createFragment, so containsItem can tell ViewPager2 which
     * item ids are still valid. The set only grows.
     */
    private Set<Long> fragmentIds = new HashSet<>();
    /**
     * Index of the page in view. 0 requests automatic scenes and any other value requests one-key
     * scenes.
     */
    private int chosePos = 0;
    private String[] items;

    /**
     * Builds the presenters and both pages before any view exists, with a single ScenePresenter
     * built on sceneView and shared by both pages. This works because Java runs the field
     * initialisers for view and sceneView before the constructor body.
     */
    public SceneFragment() {
        homePresenter = new HomePresenter(view);
        sceneAutoFragment = SceneAutoFragment.newInstance(this, scenePresenter = new ScenePresenter(sceneView));
        sceneKeyFragment = SceneKeyFragment.newInstance(this, scenePresenter);
        baseFragments = new BaseFragment[]{sceneAutoFragment, sceneKeyFragment};
    }

    /**
     * The arguments Bundle stays empty; all state is built in the constructor.
     */
    public static SceneFragment newInstance() {
        SceneFragment fragment = new SceneFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only a return from an add or edit screen forces a reload, for the page now in view. The flag
     * is cleared on every resume, so later resumes do not reload again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (refresh) {
            refresh(chosePos == 0, true);
        }
        refresh = false;
    }

    @Override
    public void initParam() {
        items = new String[]{getString(R.string.scene_auto), getString(R.string.scene_key)};
        // Pull-to-refresh reloads only the homes; the scenes follow through onHomes, which also
        // stops the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                homePresenter.getHomes();
            }
        });

        // The spinner is started by hand for the first load, because setRefreshing does not call
        // the listener.
        swipeRefreshLayout.setRefreshing(true);
        homePresenter.getHomes();
        // getEnAddress answers only from the cached user info, so it is loaded before a scene is opened.
        scenePresenter.getEnAddress();

        FragmentStateAdapter activityAdapter = new FragmentStateAdapter(baseActivity) {
            @Override
            public Fragment createFragment(int position) {
                return baseFragments[position];
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        };
        viewPager.setAdapter(activityAdapter);
        // Uses each page fragment's id as its stable item id. Because fragmentIds never shrinks,
        // containsItem stays true for any page created before.
        FragmentStateAdapter fragmentAdapter = new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                return baseFragments.length;
            }

            @Override
            public Fragment createFragment(int position) {
                BaseFragment baseFragment = baseFragments[position];
                fragmentIds.add((long) baseFragment.id);
                return baseFragment;
            }

            @Override
            public long getItemId(int position) {
                return baseFragments[position].id;
            }

            @Override
            public boolean containsItem(long itemId) {
                return fragmentIds.contains(itemId);
            }
        };
        viewPager.setAdapter(fragmentAdapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // 0 means the automatic tab and anything else the one-key tab. refresh relies on
                // this.
                chosePos = position;
            }
        });
        // Tab titles come from items, built at the top of this method, so items needs one entry
        // per page.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            tab.setText(items[position]);
        }).attach();
    }

    @OnClick({R.id.view_home_list, R.id.imgv_add, R.id.imgv_manage_scene})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.view_home_list:
                showHomeList();
                break;
            // Adding a scene needs a chosen home; with none, the tap does nothing. After the jump,
            // refresh is set so that onResume reloads.
            case R.id.imgv_add:
                if (choseHomeInfo != null) {
                    IotUniJumpManager.jumpAddScene((BaseIotActivity) baseActivity, choseHomeInfo.getId(), "宁波", "Asia/Shanghai");
                    refresh = true;
                }
                break;
            case R.id.imgv_manage_scene:
                showSceneEdit();
                break;
        }
    }

    /**
     * Does nothing until a home is chosen; the result arrives later through sceneView.onScenes.
     * For example, refresh(false, true) asks for the one-key scenes of the chosen home with force
     * set.
     */
    public void refresh(boolean autoScene, boolean force) {
        LogUtils.d("场景刷新:" + autoScene + force);
        if (choseHomeInfo != null) {
            scenePresenter.getScene(choseHomeInfo.getId(), autoScene, force);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_scene;
    }


    HomePresenter.View view = new HomePresenter.View() {
        @Override
        public void onHomes(List<HomePresenter.HomeInfo> homes) {
            // The order matters here: initHome must choose a home before refresh runs, or refresh
            // would skip the request.
            homeInfos = homes;
            swipeRefreshLayout.setRefreshing(false);

            initHome();

            refresh(chosePos == 0, false);
        }
    };

    /**
     * Keeps an earlier choice across reloads and otherwise takes the first home. With a null or
     * empty list no home is chosen and the name is cleared.
     */
    private void initHome() {
        if (choseHomeInfo == null) {
            if (homeInfos != null && homeInfos.size() > 0) {
                choseHomeInfo = homeInfos.get(0);
            }
        }
        if (choseHomeInfo == null) {
            tv_home_name.setText("");
        } else {
            tv_home_name.setText(choseHomeInfo.getName());
        }
    }

    private void showHomeList() {
        // Copies the homes into an Object list for the dialog; a null home list gives an empty
        // dialog.
        List<Object> datas = new LinkedList<>();
        if (homeInfos != null) {
            for (HomePresenter.HomeInfo homeInfo : homeInfos) {
                datas.add(homeInfo);
            }
        }
        new PopListDialog(baseActivity, view_home_list, R.layout.item_pop_select_home, datas, "", new PopListDialog.PopLis() {
            @Override
            public void onSelect(Object item) {
                // Picking a home switches to it and reloads the page in view without force.
                if (item instanceof HomePresenter.HomeInfo) {
                    HomePresenter.HomeInfo homeInfo = (HomePresenter.HomeInfo) item;
                    tv_home_name.setText(homeInfo.getName());
                    choseHomeInfo = homeInfo;
                    refresh(chosePos == 0, false);
                }
            }

            @Override
            public boolean convert(ViewHolder holder, Object item, int pos) {
                // Home rows show the sub text only for shared homes, and the select mark only on
                // the chosen home. Any other item gets the settings icon instead.
                if (item instanceof HomePresenter.HomeInfo) {
                    HomePresenter.HomeInfo homeInfo = (HomePresenter.HomeInfo) item;
                    holder.setText(R.id.tv_main, homeInfo.getName());
                    holder.setVisible(R.id.tv_sub, homeInfo.isShare());
                    if (homeInfo.getId() == choseHomeInfo.getId()) {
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
                holder.setVisible(R.id.view_line, datas.size() - pos > 1);//最后一个没地线
                return true;
            }
        });
    }

    /**
     * The two entries are matched later by their text, and their order must stay in step with the
     * icons picked in convert.
     */
    public void showSceneEdit() {
        List<Object> datas = new LinkedList<>();
        datas.add(baseActivity.getString(R.string.scene_management));
        datas.add(baseActivity.getString(R.string.scene_log));
        new PopListDialog(baseActivity, imgv_manage_scene, R.layout.item_edit_scene, datas, "", new PopListDialog.PopLis() {
            @Override
            public void onSelect(Object item) {
                // no home loaded yet, nothing to manage
                if (choseHomeInfo == null) {
                    return;
                }
                // The edit screen opens for the kind of scene on the page in view. Only management
                // sets refresh; coming back from the log does not reload.
                boolean autoScene = chosePos == 0;
                if (item.equals(baseActivity.getString(R.string.scene_management))) {
                    // 场景管理

                    IotUniJumpManager.jumpSceneEdit((BaseIotActivity) baseActivity, choseHomeInfo.getId(), autoScene);
                    refresh = true;
                } else if (item.equals(baseActivity.getString(R.string.scene_log))) {
                    // 场景日志
                    IotUniJumpManager.jumpSceneLog((BaseIotActivity) baseActivity, choseHomeInfo.getId());
                }
            }

            @Override
            public boolean convert(ViewHolder holder, Object item, int pos) {
                holder.setText(R.id.tv_main, item.toString());
                holder.setImageResource(R.id.imgv_ops, pos == 0 ? R.mipmap.ic_scene_edit : R.mipmap.ic_scene_log);
                // With the two rows here, pos 0 gives 2 - 0 = 2 and shows the divider, while pos 1
                // gives 1 and hides it.
                holder.setVisible(R.id.view_line, datas.size() - pos > 1);
                return true;
            }
        });
    }

    ScenePresenter.View sceneView = new ScenePresenter.View() {
        @Override
        public void onScenes(List<SceneVO> scenes, boolean auto) {
            // Results go to the tab of the kind that was asked for, whichever tab is shown when
            // they arrive.
            if (auto) {
                sceneAutoFragment.refresh(scenes);
            } else {
                sceneKeyFragment.refresh(scenes);
            }
        }

        // Presenter errors only show a toast; neither page's list is touched.
        @Override
        public void error(String msg) {
            IotToastUtils.showMessage(msg);
        }
    };
}
