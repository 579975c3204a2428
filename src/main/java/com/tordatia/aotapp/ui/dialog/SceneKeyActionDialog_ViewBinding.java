/*
 * Binds SceneKeyActionDialog's tip label and RecyclerView from the inflated layout. It gives the
 * OK view a debouncing click listener that forwards to onViewClick. The OK view is held privately
 * only so unbind can detach its listener. unbind sets the dialog's fields to null and throws if it
 * is called a second time.
 */
package com.tordatia.aotapp.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordatia.aotapp.R;

public class SceneKeyActionDialog_ViewBinding implements Unbinder {
  private SceneKeyActionDialog target;

  private View tvOkView;

  public SceneKeyActionDialog_ViewBinding(SceneKeyActionDialog target, View source) {
    this.target = target;

    View view;
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.id_recyclerview = Utils.findRequiredViewAsType(source, R.id.id_recyclerview, "field 'id_recyclerview'", RecyclerView.class);
    // findRequiredView fails when the layout has no tv_ok, with the description naming onViewClick
    // as the member that needed it.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClick'");
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SceneKeyActionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tip = null;
    target.id_recyclerview = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
