package com.tordatia.aotapp.ui.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brametix.sdyu_lib.base.BaseFragment;
import com.tordatia.aotapp.R;
import com.tordatia.aotapp.ui.BaseIotActivity;
import com.tordatia.aotapp.ui.home.HomeFragment;
import com.tordatia.aotapp.ui.mime.MimeFragment;
import com.tordatia.aotapp.ui.scene.SceneFragment;

/**
 * Main screen: the Home, Scene and Mine tabs share one container and are switched with hide/show,
 * so each keeps its state. In device ops mode the ops bar takes the place of the tab bar.
 */
public class MainActivity extends BaseIotActivity {

    @BindView(R.id.view_tab)
    LinearLayout view_tab;
    @BindView(R.id.view_device_ops)
    LinearLayout view_device_ops;
    @BindView(R.id.tv_tab_home)
    TextView tv_tab_home;
    @BindView(R.id.tv_tab_scene)
    TextView tv_tab_scene;
    @BindView(R.id.tv_tab_mime)
    TextView tv_tab_mime;

    private BaseFragment[] baseFragments;
    private TextView[] tabViews;
    private BaseFragment currentFragment;

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public int getContent() {
        return R.id.view_content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tabs and their pages are built in initParam with the presenters and views they hold,
        // so the system restores none of them.
        super.onCreate(null);
        iotApp.setEnterMain(true);
    }

    @Override
    public void initParam() {
        baseFragments = new BaseFragment[]{HomeFragment.newInstance(), SceneFragment.newInstance(), MimeFragment.newInstance()};
        tabViews = new TextView[]{tv_tab_home, tv_tab_scene, tv_tab_mime};
        showTab(0);
    }

    @OnClick({R.id.tv_tab_home, R.id.tv_tab_scene, R.id.tv_tab_mime})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_home:
                showTab(0);
                break;
            case R.id.tv_tab_scene:
                showTab(1);
                break;
            case R.id.tv_tab_mime:
                showTab(2);
                break;
        }
    }

    private void showTab(int index) {
        switchContent(currentFragment, baseFragments[index], false, null);
        currentFragment = baseFragments[index];
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setTextColor(i == index ? Color.BLACK : Color.GRAY);
        }
    }

    /**
     * The bar that the home tab's DeviceOpsView fills.
     */
    public LinearLayout getViewDeviceOps() {
        return view_device_ops;
    }

    public void setOpsMode(boolean opsMode) {
        view_device_ops.setVisibility(opsMode ? View.VISIBLE : View.GONE);
        view_tab.setVisibility(opsMode ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        iotApp.setEnterMain(false);
    }
}
