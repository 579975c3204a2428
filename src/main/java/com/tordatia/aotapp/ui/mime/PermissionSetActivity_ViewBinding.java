/*
 * Ties the id_recyclerview field of a PermissionSetActivity to the view found under a given root,
 * and clears it again on unbind.
 */
package com.tordatia.aotapp.ui.mime;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordatia.aotapp.R;

public class PermissionSetActivity_ViewBinding implements Unbinder {
  private PermissionSetActivity target;

  public PermissionSetActivity_ViewBinding(PermissionSetActivity target) {
    // Without an explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public PermissionSetActivity_ViewBinding(PermissionSetActivity target, View source) {
    this.target = target;

    target.id_recyclerview = Utils.findRequiredViewAsType(source, R.id.id_recyclerview, "field 'id_recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PermissionSetActivity target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_recyclerview = null;
  }
}
