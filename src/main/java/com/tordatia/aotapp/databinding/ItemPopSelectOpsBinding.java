/*
 * Binds item_pop_select_ops, a LinearLayout root also exposed as viewItem, with an ImageView at
 * imgv_ops, a TextView at tv_main and a View at view_line. Either inflate overload ends in bind.
 * bind looks up the children in that order, casts the root between the second and third lookups,
 * and throws a NullPointerException carrying the resource name of the first missing id.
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

public final class ItemPopSelectOpsBinding implements ViewBinding {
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

  private ItemPopSelectOpsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgvOps,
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
  public static ItemPopSelectOpsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the returned root has no parent and no layout params taken
    // from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopSelectOpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pop_select_ops, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopSelectOpsBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id still in "id".
    int id;
    // Example: in a layout where tv_main and view_line are both absent, bind fails at tv_main;
    // view_line is never searched and does not appear in the message.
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

      LinearLayout viewItem = (LinearLayout) rootView;

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemPopSelectOpsBinding((LinearLayout) rootView, imgvOps, tvMain, viewItem,
          viewLine);
    }
    // Only reached by a break, and each break follows an assignment to id, so id always holds the
    // id that was just looked up and found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
