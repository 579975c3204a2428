/*
 * Connects DeviceListFragment to its layout. Each view id is looked up and stored in the fragment,
 * and view_edit and imgv_ops_ok send clicks to onViewClick through debounced listeners. unbind
 * nulls those fields, detaches the listeners, and throws if it runs twice.
 */
package com.tordatia.aotapp.ui.home.device;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordatia.aotapp.R;

/**
 * Butter Knife binding: sets the device list's view fields and routes view_edit and imgv_ops_ok
 * to onViewClick.
 */
public class DeviceListFragment_ViewBinding implements Unbinder {
  private DeviceListFragment target;

  private View viewEditView;

  private View imgvOpsOkView;

  public DeviceListFragment_ViewBinding(final DeviceListFragment target, View source) {
    this.target = target;

    View view;
    target.tv_ops_title = Utils.findRequiredViewAsType(source, R.id.tv_ops_title, "field 'tv_ops_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_edit, "field 'view_edit' and method 'onViewClick'");
    // view_edit is stored as a plain View, so no cast is checked for it.
    target.view_edit = view;
    viewEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // A missing id throws here at bind time, so each of these views must exist in the layout.
    target.view_ops_top = Utils.findRequiredView(source, R.id.view_ops_top, "field 'view_ops_top'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.id_recyclerview = Utils.findRequiredViewAsType(source, R.id.id_recyclerview, "field 'id_recyclerview'", RecyclerView.class);
    // imgv_ops_ok has no field on the fragment; only its click is bound.
    view = Utils.findRequiredView(source, R.id.imgv_ops_ok, "method 'onViewClick'");
    imgvOpsOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceListFragment target = this.target;
    // A second unbind throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ops_title = null;
    target.view_edit = null;
    target.view_ops_top = null;
    target.scrollView = null;
    target.id_recyclerview = null;

    // The saved view references let the listeners be removed after the fragment's fields are
    // cleared.
    viewEditView.setOnClickListener(null);
    viewEditView = null;
    imgvOpsOkView.setOnClickListener(null);
    imgvOpsOkView = null;
  }
}
