/*
 * Binds item_pop_select_home: a LinearLayout root, also exposed as viewItem, holding an ImageView
 * at imgv_ops, TextViews at tv_main and tv_sub, and a View at view_line. inflate builds the root
 * unattached, attaches it on request, and hands it to bind. bind checks the children in that order
 * and throws a NullPointerException naming the first id it does not find.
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

public final class ItemPopSelectHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgvOps;

  @NonNull
  public final TextView tvMain;

  /**
   * tv_sub is the one view this binding has beyond those of the ops and add item bindings. A
   * layout without it fails bind at the third check.
   */
  @NonNull
  public final TextView tvSub;

  @NonNull
  public final LinearLayout viewItem;

  @NonNull
  public final View viewLine;

  private ItemPopSelectHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgvOps,
      @NonNull TextView tvMain, @NonNull TextView tvSub, @NonNull LinearLayout viewItem,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.imgvOps = imgvOps;
    this.tvMain = tvMain;
    this.tvSub = tvSub;
    this.viewItem = viewItem;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopSelectHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopSelectHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, because the addView below dereferences
    // it.
    View root = inflater.inflate(R.layout.item_pop_select_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopSelectHomeBinding bind(@NonNull View rootView) {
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

      id = R.id.tv_sub;
      TextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      // Same object as rootView. A root of another type throws ClassCastException here, after the
      // three lookups succeed and before view_line is searched.
      LinearLayout viewItem = (LinearLayout) rootView;

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemPopSelectHomeBinding((LinearLayout) rootView, imgvOps, tvMain, tvSub, viewItem,
          viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
