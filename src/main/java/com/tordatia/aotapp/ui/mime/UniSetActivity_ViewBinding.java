/*
 * Routes taps on btn_update, btn_jump_test and btn_crash to UniSetActivity.onViewClick, which
 * tells them apart by view id, and keeps each view so unbind can detach its listener.
 */
package com.tordatia.aotapp.ui.mime;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordatia.aotapp.R;

public class UniSetActivity_ViewBinding implements Unbinder {
  private UniSetActivity target;

  private View view7f09007b;

  private View view7f090071;

  private View view7f09006c;

  public UniSetActivity_ViewBinding(UniSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UniSetActivity_ViewBinding(final UniSetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_update, "method 'onViewClick'");
    view7f09007b = view;
    // Each listener is debounced, so a fast repeated tap on a button reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jump_test, "method 'onViewClick'");
    view7f090071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_crash, "method 'onViewClick'");
    view7f09006c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UniSetActivity target = this.target;
    // A second unbind throws instead of touching views already set to null; the first call removes
    // all three listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f09007b.setOnClickListener(null);
    view7f09007b = null;
    view7f090071.setOnClickListener(null);
    view7f090071 = null;
    view7f09006c.setOnClickListener(null);
    view7f09006c = null;
  }
}
