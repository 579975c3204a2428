/*
 * Binds SceneFragment's views with ButterKnife. The constructor looks up each required view in the
 * inflated layout and stores it in the fragment's fields. It also sends taps on the home list,
 * manage and add views to onViewClick through debouncing listeners. It keeps its own references to
 * those three clickable views, so unbind can detach their listeners after clearing the fragment's
 * fields. unbind works once; a second call throws.
 */
package com.tordatia.aotapp.ui.scene;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.tordatia.aotapp.R;

public class SceneFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null once unbind has run, which is how a second unbind is detected.
     */
    private SceneFragment target;

    private View viewHomeListView;

    private View imgvManageSceneView;

    private View imgvAddView;

    public SceneFragment_ViewBinding(final SceneFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, so every bound id must
        // exist there with the stated type.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.view_home_list, "field 'view_home_list' and method 'onViewClick'");
        target.view_home_list = Utils.castView(view, R.id.view_home_list, "field 'view_home_list'", LinearLayout.class);
        viewHomeListView = view;
        // DebouncingOnClickListener ignores a tap that comes right after another, so a double tap
        // does not open the dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.tv_home_name = Utils.findRequiredViewAsType(source, R.id.tv_home_name, "field 'tv_home_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imgv_manage_scene, "field 'imgv_manage_scene' and method 'onViewClick'");
        target.imgv_manage_scene = view;
        imgvManageSceneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        // imgv_add has no field in the fragment; it is kept here only so its listener can be
        // removed.
        view = Utils.findRequiredView(source, R.id.imgv_add, "method 'onViewClick'");
        imgvAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    /**
     * Clears the fragment's fields and then the three listeners, so the detached views no longer
     * call back into the fragment.
     */
    @Override
    public void unbind() {
        SceneFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.swipeRefreshLayout = null;
        target.view_home_list = null;
        target.viewPager = null;
        target.tabLayout = null;
        target.tv_home_name = null;
        target.imgv_manage_scene = null;

        viewHomeListView.setOnClickListener(null);
        viewHomeListView = null;
        imgvManageSceneView.setOnClickListener(null);
        imgvManageSceneView = null;
        imgvAddView.setOnClickListener(null);
        imgvAddView = null;
    }
}
