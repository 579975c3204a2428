/*
 * Inflates the fragment_scene layout and binds eight required views, including a TabLayout and a
 * ViewPager2, under a FrameLayout root. Both inflate overloads build the tree and forward its root
 * to bind. bind resolves each id in turn and constructs the binding only when all of them are
 * present. Otherwise it throws a NullPointerException carrying the first absent view's resource
 * name, so a binding that exists never holds a null field.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tordatia.aotapp.R;

public final class FragmentSceneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgvAdd;

  @NonNull
  public final ImageView imgvManageScene;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvHomeName;

  @NonNull
  public final LinearLayout viewHomeList;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LinearLayout viewRoom;

  /**
   * Private; bind is the only caller, and it calls this only after every lookup has succeeded.
   */
  private FragmentSceneBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgvAdd,
      @NonNull ImageView imgvManageScene, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TabLayout tabLayout, @NonNull TextView tvHomeName,
      @NonNull LinearLayout viewHomeList, @NonNull ViewPager2 viewPager,
      @NonNull LinearLayout viewRoom) {
    this.rootView = rootView;
    this.imgvAdd = imgvAdd;
    this.imgvManageScene = imgvManageScene;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.tvHomeName = tvHomeName;
    this.viewHomeList = viewHomeList;
    this.viewPager = viewPager;
    this.viewRoom = viewRoom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's top view, not the
    // parent. The parent still supplies its layout parameters.
    View root = inflater.inflate(R.layout.fragment_scene, parent, false);
    // Attachment is done by hand, so parent must be non-null when the flag is true, or addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSceneBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Lookups go from imgv_add to view_room, and the first failure breaks out with id pointing at
    // it. For instance, a tree lacking both tabLayout and view_room reports tabLayout.
    missingId: {
      id = R.id.imgv_add;
      ImageView imgvAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgvAdd == null) {
        break missingId;
      }

      id = R.id.imgv_manage_scene;
      ImageView imgvManageScene = ViewBindings.findChildViewById(rootView, id);
      if (imgvManageScene == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // The declared type is the androidx SwipeRefreshLayout, so the layout must provide that
      // class or a subclass at this id.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_home_name;
      TextView tvHomeName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeName == null) {
        break missingId;
      }

      id = R.id.view_home_list;
      LinearLayout viewHomeList = ViewBindings.findChildViewById(rootView, id);
      if (viewHomeList == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_room;
      LinearLayout viewRoom = ViewBindings.findChildViewById(rootView, id);
      if (viewRoom == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other type throws
      // ClassCastException.
      return new FragmentSceneBinding((FrameLayout) rootView, imgvAdd, imgvManageScene,
          swipeRefreshLayout, tabLayout, tvHomeName, viewHomeList, viewPager, viewRoom);
    }
    // This is reached only through a break. It maps the numeric id to its package:type/name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
