/*
 * Binds item_main_set, a RelativeLayout root holding an ImageView at imgv_type and a TextView at
 * tv_name. inflate builds the root, optionally attaches it, and delegates to bind. bind fails with
 * a NullPointerException naming the first of these ids it cannot find.
 */
package com.tordatia.aotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordatia.aotapp.R;

public final class ItemMainSetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgvType;

  @NonNull
  public final TextView tvName;

  private ItemMainSetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgvType,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgvType = imgvType;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater attaching the view while still using parent for layout
    // params; attaching happens by hand just after.
    View root = inflater.inflate(R.layout.item_main_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainSetBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.imgv_type;
      ImageView imgvType = ViewBindings.findChildViewById(rootView, id);
      if (imgvType == null) {
        break missingId;
      }

      // Reached only after imgv_type was found, so if both views are absent the message names
      // imgv_type, not tv_name.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Any other root type throws ClassCastException here,
      // even with both children present.
      return new ItemMainSetBinding((RelativeLayout) rootView, imgvType, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
