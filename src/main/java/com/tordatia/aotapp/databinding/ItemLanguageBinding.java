/*
 * Holds typed references to the views of the item_language layout, whose root is a LinearLayout.
 * Both inflate overloads end in bind, which looks up each required child by id under the root and
 * casts the root. It then either returns a binding or throws, naming the first id it could not
 * find.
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

public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgvOps;

  @NonNull
  public final TextView tvMain;

  /**
   * Same object as rootView: bind assigns the root, cast to LinearLayout, to both fields, so it is
   * never looked up as a child.
   */
  @NonNull
  public final LinearLayout viewItem;

  private ItemLanguageBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgvOps,
      @NonNull TextView tvMain, @NonNull LinearLayout viewItem) {
    this.rootView = rootView;
    this.imgvOps = imgvOps;
    this.tvMain = tvMain;
    this.viewItem = viewItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only supplies layout params. Attaching is done by
    // hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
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

      // The root itself doubles as viewItem. A root that is not a LinearLayout fails here with
      // ClassCastException rather than with the missing-view error.
      LinearLayout viewItem = (LinearLayout) rootView;

      return new ItemLanguageBinding((LinearLayout) rootView, imgvOps, tvMain, viewItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
