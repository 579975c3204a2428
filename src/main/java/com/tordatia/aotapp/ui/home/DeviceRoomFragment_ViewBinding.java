/*
 * Links the fragment's annotated fields to views found by id in the given layout, and routes
 * clicks on the manage-room icon to onViewClick through a debouncing listener. Every lookup is
 * required, so a view missing from the layout fails at bind time. unbind undoes this once,
 * clearing the fields and the listener, and a second call throws.
 */
package com.tordatia.aotapp.ui.home;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.tordatia.aotapp.R;

public class DeviceRoomFragment_ViewBinding implements Unbinder {
  private DeviceRoomFragment target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View imgvManageRoomView;

  public DeviceRoomFragment_ViewBinding(final DeviceRoomFragment target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.imgv_manage_room, "field 'imgv_manage_room' and method 'onViewClick'");
    target.imgv_manage_room = Utils.castView(view, R.id.imgv_manage_room, "field 'imgv_manage_room'", ImageView.class);
    imgvManageRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.view_room = Utils.findRequiredView(source, R.id.view_room, "field 'view_room'");
  }

  @Override
  public void unbind() {
    DeviceRoomFragment target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.imgv_manage_room = null;
    target.view_room = null;

    // Removing the listener stops a later click from reaching the released fragment.
    imgvManageRoomView.setOnClickListener(null);
    imgvManageRoomView = null;
  }
}
