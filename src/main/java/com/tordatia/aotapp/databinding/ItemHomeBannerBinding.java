/*
 * Binds item_home_banner, a layout consisting of a single FrameLayout, without looking up any
 * child. Both fields, rootView and viewDeviceItem, end up referring to that same view.
 */
package com.tordatia.aotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordatia.aotapp.R;

public final class ItemHomeBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout viewDeviceItem;

  private ItemHomeBannerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout viewDeviceItem) {
    this.rootView = rootView;
    this.viewDeviceItem = viewDeviceItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's top view is returned, and it is attached only if requested, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_home_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBannerBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only place a NullPointerException
    // can come from, and its message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root serves as viewDeviceItem, so a root that is not a FrameLayout throws
    // ClassCastException at this cast.
    FrameLayout viewDeviceItem = (FrameLayout) rootView;

    return new ItemHomeBannerBinding((FrameLayout) rootView, viewDeviceItem);
  }
}
