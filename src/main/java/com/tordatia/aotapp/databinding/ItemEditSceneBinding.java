/*
 * Binds one row of the item_edit_scene layout: an image, a text view and a divider view under a
 * LinearLayout root. The inflate overloads forward the root to bind, which finds each child by id.
 * The root itself is exposed twice, through getRoot and through viewItem.
 */
package com.tordatia.aotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordatia.aotapp.R;

public final class ItemEditSceneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgvOps;

  @NonNull
  public final TextView tvMain;

  @NonNull
  public final LinearLayout viewItem;

  @NonNull
  public final View viewLine;

  /**
   * viewItem and rootView receive the same object from bind.
   */
  private ItemEditSceneBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgvOps,
      @NonNull TextView tvMain, @NonNull LinearLayout viewItem, @NonNull View viewLine) {
    this.rootView = rootView;
    this.imgvOps = imgvOps;
    this.tvMain = tvMain;
    this.viewItem = viewItem;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the row root, and attachment, if requested, happens below
    // with the same non-null parent requirement.
    View root = inflater.inflate(R.layout.item_edit_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditSceneBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // A break leaves id at imgv_ops, tv_main or view_line, whichever was absent first in that
    // order.
    missingId: {
      id = R.id.imgv_ops;
      ImageView imgvOps = ViewBindings.findChildViewById(rootView, id);
      if (imgvOps == null) {
        break missingId;
      }

      id = R.id.tv_main;
      TextView tvMain = ViewBindings.findChildViewById(rootView, id);
      if (tvMain == null) {
        break missingId;
      }

      // viewItem is the root view itself, so no lookup is done. findChildViewById searches only
      // below the root, so it could not find it anyway. A root that is not a LinearLayout throws
      // ClassCastException here, before view_line is checked.
      LinearLayout viewItem = (LinearLayout) rootView;

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemEditSceneBinding((LinearLayout) rootView, imgvOps, tvMain, viewItem, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
