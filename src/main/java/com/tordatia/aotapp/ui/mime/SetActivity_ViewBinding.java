/*
 * Connects SetActivity's view_set_group field, routes taps on view_exit to onViewClick, and undoes
 * both on unbind.
 */
package com.tordatia.aotapp.ui.mime;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordatia.aotapp.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  /**
   * Kept so unbind can remove the click listener installed here.
   */
  private View view7f09031a;

  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    target.view_set_group = Utils.findRequiredViewAsType(source, R.id.view_set_group, "field 'view_set_group'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.view_exit, "method 'onViewClick'");
    view7f09031a = view;
    // DebouncingOnClickListener drops a click arriving right after a handled one, so a double tap
    // on exit runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    // A second unbind throws; the field and the listener are cleared only the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_set_group = null;

    view7f09031a.setOnClickListener(null);
    view7f09031a = null;
  }
}
