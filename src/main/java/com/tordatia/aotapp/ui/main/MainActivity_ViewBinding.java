/*
 * Connects MainActivity to its layout. The constructor looks up each view in source, stores it in
 * the activity's fields and puts a click listener on the three tabs; unbind reverses that. The
 * binding keeps its own references to the tab views because unbind nulls the activity's fields
 * first and still has to detach the listeners afterward. Construct it once per inflated layout and
 * call unbind at most once.
 */
package com.tordatia.aotapp.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordatia.aotapp.R;

/**
 * Butter Knife binding: sets MainActivity's tab and ops bar fields and routes the three tab clicks
 * to onViewClick.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings are already
   * released.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can remove this tab's click listener.
   */
  private View tvTabHomeView;

  private View tvTabSceneView;

  private View tvTabMimeView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.view_tab = Utils.findRequiredViewAsType(source, R.id.view_tab, "field 'view_tab'", LinearLayout.class);
    target.view_device_ops = Utils.findRequiredViewAsType(source, R.id.view_device_ops, "field 'view_device_ops'", LinearLayout.class);
    // Throws if tv_tab_home is absent from source; the message names both the field and the
    // onViewClick method that need it.
    view = Utils.findRequiredView(source, R.id.tv_tab_home, "field 'tv_tab_home' and method 'onViewClick'");
    target.tv_tab_home = Utils.castView(view, R.id.tv_tab_home, "field 'tv_tab_home'", TextView.class);
    tvTabHomeView = view;
    // Each tab passes the clicked view itself to onViewClick; the debouncing listener drops a
    // rapid repeat tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_scene, "field 'tv_tab_scene' and method 'onViewClick'");
    target.tv_tab_scene = Utils.castView(view, R.id.tv_tab_scene, "field 'tv_tab_scene'", TextView.class);
    tvTabSceneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_mime, "field 'tv_tab_mime' and method 'onViewClick'");
    target.tv_tab_mime = Utils.castView(view, R.id.tv_tab_mime, "field 'tv_tab_mime'", TextView.class);
    tvTabMimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_tab = null;
    target.view_device_ops = null;
    target.tv_tab_home = null;
    target.tv_tab_scene = null;
    target.tv_tab_mime = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reach it.
    tvTabHomeView.setOnClickListener(null);
    tvTabHomeView = null;
    tvTabSceneView.setOnClickListener(null);
    tvTabSceneView = null;
    tvTabMimeView.setOnClickListener(null);
    tvTabMimeView = null;
  }
}
