/*
 * Inflates fragment_scene_key, whose root is a FrameLayout, and binds its single required
 * RecyclerView. The inflate overloads pass the fresh root to bind. bind either returns the binding
 * or throws a NullPointerException naming id_recyclerview.
 */
package com.tordatia.aotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordatia.aotapp.R;

public final class FragmentSceneKeyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView idRecyclerview;

  private FragmentSceneKeyBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView idRecyclerview) {
    this.rootView = rootView;
    this.idRecyclerview = idRecyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSceneKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSceneKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's own root comes back, and attaching is handled
    // below.
    View root = inflater.inflate(R.layout.fragment_scene_key, parent, false);
    // If the flag is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSceneKeyBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Only one id is checked, so any break here reports id_recyclerview.
    missingId: {
      id = R.id.id_recyclerview;
      RecyclerView idRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (idRecyclerview == null) {
        break missingId;
      }

      // Any root that is not a FrameLayout throws ClassCastException at this cast.
      return new FragmentSceneKeyBinding((FrameLayout) rootView, idRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
