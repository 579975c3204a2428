/*
 * Binds AccountSetActivity's row container from its layout and releases it on unbind.
 */
package com.tordatia.aotapp.ui.mime;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordatia.aotapp.R;

public class AccountSetActivity_ViewBinding implements Unbinder {
  private AccountSetActivity target;

  /**
   * Roots the lookup at the window's decor view.
   */
  public AccountSetActivity_ViewBinding(AccountSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountSetActivity_ViewBinding(AccountSetActivity target, View source) {
    this.target = target;

    // Throws if view_set_group is missing or is not a LinearLayout.
    target.view_set_group = Utils.findRequiredViewAsType(source, R.id.view_set_group, "field 'view_set_group'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AccountSetActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_set_group = null;
  }
}
