/*
 * Wires AskDialog to its inflated layout. It assigns the title and message text views into the
 * dialog's package-visible fields and gives the cancel and OK views debouncing click listeners.
 * Both listeners forward to AskDialog.onViewClick, which tells the two views apart by id. unbind
 * reverses each of these assignments.
 */
package com.tordatia.aotapp.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordatia.aotapp.R;

public class AskDialog_ViewBinding implements Unbinder {
  private AskDialog target;

  private View tvCancelView;

  private View tvOkView;

  public AskDialog_ViewBinding(AskDialog target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    // The cancel and OK views have no field in AskDialog. They are kept here only so unbind can
    // detach their listeners.
    view = Utils.findRequiredView(source, R.id.tv_cancell, "method 'onViewClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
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
    AskDialog target = this.target;
    // unbind may run once. A second call finds target already set to null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_msg = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
