/*
 * Connects HomeFragment to its inflated layout. The constructor looks up each view by id, stores
 * it in the fragment's field, and wires three views to onViewClick through debounced listeners.
 * unbind undoes this by nulling the fragment's fields and detaching the listeners, and it may run
 * only once.
 */
package com.tordatia.aotapp.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordatia.aotapp.R;
import com.tordatia.aotapp.ui.view.OnlyVerticalSwipeRefreshLayout;

/**
 * Butter Knife binding: sets HomeFragment's view fields and routes view_home_list, imgv_add and
 * imgv_msg to onViewClick.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind finds it null and throws.
   */
  private HomeFragment target;

  /**
   * Kept apart from the fragment's fields so that unbind can still detach the listener after those
   * fields are nulled.
   */
  private View viewHomeListView;

  private View imgvAddView;

  private View imgvMsgView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is missing from the layout, so
    // a layout that drops any of these ids fails at bind time.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", OnlyVerticalSwipeRefreshLayout.class);
    target.tv_home_name = Utils.findRequiredViewAsType(source, R.id.tv_home_name, "field 'tv_home_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_home_list, "field 'view_home_list' and method 'onViewClick'");
    target.view_home_list = Utils.castView(view, R.id.view_home_list, "field 'view_home_list'", LinearLayout.class);
    viewHomeListView = view;
    // Butter Knife's debouncing listener drops a second click that comes too soon after the first,
    // so a quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgv_add, "field 'imgv_add' and method 'onViewClick'");
    target.imgv_add = Utils.castView(view, R.id.imgv_add, "field 'imgv_add'", ImageView.class);
    imgvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.view_selecter = Utils.findRequiredViewAsType(source, R.id.view_selecter, "field 'view_selecter'", LinearLayout.class);
    target.view_scene_group = Utils.findRequiredViewAsType(source, R.id.view_scene_group, "field 'view_scene_group'", LinearLayout.class);
    // imgv_msg has no field on the fragment; only its click is bound.
    view = Utils.findRequiredView(source, R.id.imgv_msg, "method 'onViewClick'");
    imgvMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor. A field added there must also be cleared here.
    target.swipeRefreshLayout = null;
    target.tv_home_name = null;
    target.view_home_list = null;
    target.imgv_add = null;
    target.viewPager = null;
    target.view_selecter = null;
    target.view_scene_group = null;

    // Detaching the listeners stops a late click from reaching the fragment after unbind.
    viewHomeListView.setOnClickListener(null);
    viewHomeListView = null;
    imgvAddView.setOnClickListener(null);
    imgvAddView = null;
    imgvMsgView.setOnClickListener(null);
    imgvMsgView = null;
  }
}
