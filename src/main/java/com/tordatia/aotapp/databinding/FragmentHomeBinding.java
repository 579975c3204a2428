/*
 * Builds the view tree of the fragment_home layout and exposes its ten required child views as
 * typed fields. Both inflate overloads hand the inflated root to bind, and bind also works on a
 * tree inflated elsewhere. bind looks up each child by id, casts the root to FrameLayout and
 * passes everything to the private constructor. If any child is missing, binding stops with a
 * NullPointerException that names that child's resource, so a returned binding has every field
 * set.
 */
package com.tordatia.aotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tordatia.aotapp.R;
import com.tordatia.aotapp.ui.view.OnlyVerticalSwipeRefreshLayout;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgvAdd;

  @NonNull
  public final ImageView imgvMsg;

  @NonNull
  public final OnlyVerticalSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvHomeName;

  @NonNull
  public final FrameLayout viewDeviceRoom;

  @NonNull
  public final FrameLayout viewHomTop;

  @NonNull
  public final LinearLayout viewHomeList;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final LinearLayout viewSceneGroup;

  @NonNull
  public final LinearLayout viewSelecter;

  /**
   * Private and called only from bind after every lookup has succeeded, so no field is ever null.
   */
  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgvAdd,
      @NonNull ImageView imgvMsg, @NonNull OnlyVerticalSwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvHomeName, @NonNull FrameLayout viewDeviceRoom,
      @NonNull FrameLayout viewHomTop, @NonNull LinearLayout viewHomeList,
      @NonNull ViewPager viewPager, @NonNull LinearLayout viewSceneGroup,
      @NonNull LinearLayout viewSelecter) {
    this.rootView = rootView;
    this.imgvAdd = imgvAdd;
    this.imgvMsg = imgvMsg;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvHomeName = tvHomeName;
    this.viewDeviceRoom = viewDeviceRoom;
    this.viewHomTop = viewHomTop;
    this.viewHomeList = viewHomeList;
    this.viewPager = viewPager;
    this.viewSceneGroup = viewSceneGroup;
    this.viewSelecter = viewSelecter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached to anything, so the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is requested. The parent only supplies layout parameters
    // here, and addView below does the attaching, so root is always the layout's own top view
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView, so a parent is
    // required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order, and the first child not found breaks out with id still holding
    // its resource id. For example, if both imgv_add and imgv_msg are absent, only imgv_add is
    // reported.
    missingId: {
      id = R.id.imgv_add;
      // findChildViewById searches the root's children and their descendants; it does not match
      // the root view itself.
      ImageView imgvAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgvAdd == null) {
        break missingId;
      }

      id = R.id.imgv_msg;
      ImageView imgvMsg = ViewBindings.findChildViewById(rootView, id);
      if (imgvMsg == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      OnlyVerticalSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_home_name;
      TextView tvHomeName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeName == null) {
        break missingId;
      }

      id = R.id.view_device_room;
      FrameLayout viewDeviceRoom = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceRoom == null) {
        break missingId;
      }

      id = R.id.view_hom_top;
      FrameLayout viewHomTop = ViewBindings.findChildViewById(rootView, id);
      if (viewHomTop == null) {
        break missingId;
      }

      id = R.id.view_home_list;
      LinearLayout viewHomeList = ViewBindings.findChildViewById(rootView, id);
      if (viewHomeList == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_scene_group;
      LinearLayout viewSceneGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewSceneGroup == null) {
        break missingId;
      }

      id = R.id.view_selecter;
      LinearLayout viewSelecter = ViewBindings.findChildViewById(rootView, id);
      if (viewSelecter == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a FrameLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new FragmentHomeBinding((FrameLayout) rootView, imgvAdd, imgvMsg, swipeRefreshLayout,
          tvHomeName, viewDeviceRoom, viewHomTop, viewHomeList, viewPager, viewSceneGroup,
          viewSelecter);
    }
    // This runs only after a break. It turns the numeric id back into its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
