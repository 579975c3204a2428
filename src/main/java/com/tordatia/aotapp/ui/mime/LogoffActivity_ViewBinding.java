/*
 * Binds LogoffActivity's btn_log_off field and sends that button's clicks to onViewClick through a
 * DebouncingOnClickListener; unbind clears the field and the listener. One looked-up view serves
 * as both the field and the click source.
 */
package com.tordatia.aotapp.ui.mime;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordatia.aotapp.R;

public class LogoffActivity_ViewBinding implements Unbinder {
  private LogoffActivity target;

  private View view7f090072;

  public LogoffActivity_ViewBinding(LogoffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogoffActivity_ViewBinding(final LogoffActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_log_off, "field 'btn_log_off' and method 'onViewClick'");
    // castView throws if the view under btn_log_off is not a Button.
    target.btn_log_off = Utils.castView(view, R.id.btn_log_off, "field 'btn_log_off'", Button.class);
    view7f090072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LogoffActivity target = this.target;
    // Calling unbind twice throws, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_log_off = null;

    view7f090072.setOnClickListener(null);
    view7f090072 = null;
  }
}
