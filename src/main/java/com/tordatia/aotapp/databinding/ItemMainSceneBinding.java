/*
 * Binds item_main_scene: a FrameLayout root with a TextView at tv_text and a FrameLayout at
 * view_item below it. Both inflate overloads end in bind, which checks tv_text and then view_item,
 * throwing a NullPointerException that names the first one absent.
 */
package com.tordatia.aotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordatia.aotapp.R;

public final class ItemMainSceneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvText;

  /**
   * Found by id view_item under the root rather than being the root itself, so it is a view
   * distinct from getRoot().
   */
  @NonNull
  public final FrameLayout viewItem;

  private ItemMainSceneBinding(@NonNull FrameLayout rootView, @NonNull TextView tvText,
      @NonNull FrameLayout viewItem) {
    this.rootView = rootView;
    this.tvText = tvText;
    this.viewItem = viewItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached. When attachToParent is true, the addView below attaches it
    // and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_main_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainSceneBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.view_item;
      FrameLayout viewItem = ViewBindings.findChildViewById(rootView, id);
      if (viewItem == null) {
        break missingId;
      }

      // The root cast happens last, after both lookups succeed. A root of another type throws
      // ClassCastException here.
      return new ItemMainSceneBinding((FrameLayout) rootView, tvText, viewItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
