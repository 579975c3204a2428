/*
 * Inflates the fragment_mime layout, whose root is a ScrollView, and gathers seven required
 * descendants into final fields. Control always ends in bind: the inflate overloads create the
 * tree and forward its root. bind checks each id in turn and either returns a complete binding or
 * throws a NullPointerException that names the first absent view.
 */
package com.tordatia.aotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tordatia.aotapp.R;

public final class FragmentMimeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SimpleDraweeView imgvHead;

  @NonNull
  public final TextView tvDeviceNumb;

  @NonNull
  public final TextView tvNikeName;

  @NonNull
  public final LinearLayout viewAlexa;

  @NonNull
  public final LinearLayout viewGoogle;

  @NonNull
  public final LinearLayout viewSetGroup;

  @NonNull
  public final RelativeLayout viewUserInfo;

  /**
   * Reached only through bind, once all seven views have been found.
   */
  private FragmentMimeBinding(@NonNull ScrollView rootView, @NonNull SimpleDraweeView imgvHead,
      @NonNull TextView tvDeviceNumb, @NonNull TextView tvNikeName, @NonNull LinearLayout viewAlexa,
      @NonNull LinearLayout viewGoogle, @NonNull LinearLayout viewSetGroup,
      @NonNull RelativeLayout viewUserInfo) {
    this.rootView = rootView;
    this.imgvHead = imgvHead;
    this.tvDeviceNumb = tvDeviceNumb;
    this.tvNikeName = tvNikeName;
    this.viewAlexa = viewAlexa;
    this.viewGoogle = viewGoogle;
    this.viewSetGroup = viewSetGroup;
    this.viewUserInfo = viewUserInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root, which bind needs,
    // instead of the parent.
    View root = inflater.inflate(R.layout.fragment_mime, parent, false);
    // When this is true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMimeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // id is overwritten before each lookup, so after a break it identifies exactly the view that
    // failed. The checks are ordered from imgv_head to view_user_info, and a later miss is
    // reported only if every earlier view was found.
    missingId: {
      id = R.id.imgv_head;
      SimpleDraweeView imgvHead = ViewBindings.findChildViewById(rootView, id);
      if (imgvHead == null) {
        break missingId;
      }

      id = R.id.tv_device_numb;
      TextView tvDeviceNumb = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNumb == null) {
        break missingId;
      }

      id = R.id.tv_nike_name;
      TextView tvNikeName = ViewBindings.findChildViewById(rootView, id);
      if (tvNikeName == null) {
        break missingId;
      }

      id = R.id.view_alexa;
      LinearLayout viewAlexa = ViewBindings.findChildViewById(rootView, id);
      if (viewAlexa == null) {
        break missingId;
      }

      id = R.id.view_google;
      LinearLayout viewGoogle = ViewBindings.findChildViewById(rootView, id);
      if (viewGoogle == null) {
        break missingId;
      }

      id = R.id.view_set_group;
      LinearLayout viewSetGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewSetGroup == null) {
        break missingId;
      }

      id = R.id.view_user_info;
      RelativeLayout viewUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewUserInfo == null) {
        break missingId;
      }

      // This casts the root to ScrollView; a root view of any other type fails here with
      // ClassCastException.
      return new FragmentMimeBinding((ScrollView) rootView, imgvHead, tvDeviceNumb, tvNikeName,
          viewAlexa, viewGoogle, viewSetGroup, viewUserInfo);
    }
    // getResourceName turns the failing id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
