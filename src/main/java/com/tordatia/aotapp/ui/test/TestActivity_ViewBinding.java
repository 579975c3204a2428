package com.tordatia.aotapp.ui.test;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordatia.aotapp.R;

/**
 * Butterknife-style binder for TestActivity. The constructor finds six required views and gives
 * each a debouncing click listener that calls target.onViewClick with the clicked view. unbind
 * removes the listeners and drops every reference. It can be called only once, because target
 * being null marks a binder that is already cleared.
 */
public class TestActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private TestActivity target;

  private View btnGetWifi;

  private View jump;

  private View jumpNuv;

  private View push;

  private View openBle;

  private View openWifi;

  public TestActivity_ViewBinding(TestActivity target) {
    // Looks up views from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    // Throws if the id is not in the layout. The description string names the method that could
    // not be bound.
    btnGetWifi = Utils.findRequiredView(source, R.id.btn_get_wifi, "method 'onViewClick'");
    // The debouncing listener ignores a second click that comes in before the first one has been
    // handled, so a double tap does not run onViewClick twice.
    btnGetWifi.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    jump = Utils.findRequiredView(source, R.id.jump, "method 'onViewClick'");
    jump.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    jumpNuv = Utils.findRequiredView(source, R.id.jump_nuv, "method 'onViewClick'");
    jumpNuv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    push = Utils.findRequiredView(source, R.id.push, "method 'onViewClick'");
    push.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    openBle = Utils.findRequiredView(source, R.id.openBle, "method 'onViewClick'");
    openBle.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    openWifi = Utils.findRequiredView(source, R.id.openWifi, "method 'onViewClick'");
    openWifi.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before the field is cleared, so the views stop pointing at the
    // activity through their listeners.
    btnGetWifi.setOnClickListener(null);
    btnGetWifi = null;
    jump.setOnClickListener(null);
    jump = null;
    jumpNuv.setOnClickListener(null);
    jumpNuv = null;
    push.setOnClickListener(null);
    push = null;
    openBle.setOnClickListener(null);
    openBle = null;
    openWifi.setOnClickListener(null);
    openWifi = null;
  }
}
