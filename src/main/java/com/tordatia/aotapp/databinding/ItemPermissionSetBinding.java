/*
 * Binds item_permission_set, a LinearLayout root with three TextViews at tv_describe, tv_name and
 * tv_state. The inflate overloads create the root and pass it to bind, which checks the three ids
 * in that order. It returns a binding when all of them exist and otherwise throws with the
 * resource name of the first one missing.
 */
package com.tordatia.aotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordatia.aotapp.R;

public final class ItemPermissionSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  private ItemPermissionSetBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDescribe,
      @NonNull TextView tvName, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.tvDescribe = tvDescribe;
    this.tvName = tvName;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPermissionSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root is neither attached nor given layout params from
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPermissionSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_permission_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPermissionSetBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id still in "id".
    int id;
    // Example: for a layout with tv_describe and tv_state but no tv_name, bind stops at the second
    // check and the exception names tv_name; tv_state is never looked up.
    missingId: {
      id = R.id.tv_describe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // All three children are found by id, while the root is only cast. A root that is not a
      // LinearLayout throws ClassCastException here.
      return new ItemPermissionSetBinding((LinearLayout) rootView, tvDescribe, tvName, tvState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
