/*
 * Binds item_main_device_ops, a FrameLayout root holding an ImageView at imgv_ops and a TextView
 * at tv_ops. inflate creates the root unattached, optionally adds it to the parent, then hands it
 * to bind. bind returns a binding only when both children exist.
 */
package com.tordatia.aotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordatia.aotapp.R;

public final class ItemMainDeviceOpsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgvOps;

  @NonNull
  public final TextView tvOps;

  private ItemMainDeviceOpsBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgvOps,
      @NonNull TextView tvOps) {
    this.rootView = rootView;
    this.imgvOps = imgvOps;
    this.tvOps = tvOps;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainDeviceOpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainDeviceOpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the inflater from attaching, so parent only provides layout
    // params. The explicit addView afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.item_main_device_ops, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainDeviceOpsBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.imgv_ops;
      ImageView imgvOps = ViewBindings.findChildViewById(rootView, id);
      if (imgvOps == null) {
        break missingId;
      }

      // Checked only after imgv_ops is found, so when both views are missing the exception names
      // imgv_ops.
      id = R.id.tv_ops;
      TextView tvOps = ViewBindings.findChildViewById(rootView, id);
      if (tvOps == null) {
        break missingId;
      }

      // No child is bound to the root here. A root that is not a FrameLayout throws
      // ClassCastException at this cast.
      return new ItemMainDeviceOpsBinding((FrameLayout) rootView, imgvOps, tvOps);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
