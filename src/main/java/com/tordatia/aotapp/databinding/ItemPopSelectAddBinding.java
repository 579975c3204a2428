/*
 * Binds item_pop_select_add: a LinearLayout root, also exposed as viewItem, with an ImageView at
 * imgv_ops, a TextView at tv_main and a plain View at view_line. inflate creates the root without
 * attaching, optionally adds it to the parent, and calls bind. bind checks imgv_ops and tv_main,
 * casts the root, then checks view_line, throwing with the first missing id.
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

public final class ItemPopSelectAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgvOps;

  @NonNull
  public final TextView tvMain;

  @NonNull
  public final LinearLayout viewItem;

  /**
   * Held only as a View, so any view class at view_line satisfies bind.
   */
  @NonNull
  public final View viewLine;

  private ItemPopSelectAddBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgvOps,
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
  public static ItemPopSelectAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopSelectAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and addView is called afterwards, so attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_pop_select_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopSelectAddBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id still in "id".
    int id;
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

      // viewItem is the root cast to LinearLayout, not a child lookup. A different root type
      // throws ClassCastException here, before view_line is checked.
      LinearLayout viewItem = (LinearLayout) rootView;

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemPopSelectAddBinding((LinearLayout) rootView, imgvOps, tvMain, viewItem,
          viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
