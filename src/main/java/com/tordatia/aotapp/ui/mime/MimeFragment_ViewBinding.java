/*
 * Binds MimeFragment's four view fields from the given root and wires three clickable views to its
 * onViewClick, each through a DebouncingOnClickListener. view7f090332, view7f090312 and
 * view7f09031b hold the view_user_info, view_alexa and view_google views, kept only so unbind can
 * detach their listeners. unbind nulls the fragment's fields and these references, and it throws
 * if called twice.
 */
package com.tordatia.aotapp.ui.mime;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tordatia.aotapp.R;

public class MimeFragment_ViewBinding implements Unbinder {
  private MimeFragment target;

  private View view7f090332;
  private View view7f090312;
  private View view7f09031b;

  /**
   * Only this two-argument form exists. The caller must supply the fragment's root view, since a
   * Fragment has no getWindow to fall back on.
   */
  public MimeFragment_ViewBinding(final MimeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is missing or the view has another type, so the layout must
    // contain all four views.
    target.view_set_group = Utils.findRequiredViewAsType(source, R.id.view_set_group, "field 'view_set_group'", LinearLayout.class);
    target.imgv_head = Utils.findRequiredViewAsType(source, R.id.imgv_head, "field 'imgv_head'", SimpleDraweeView.class);
    target.tv_nike_name = Utils.findRequiredViewAsType(source, R.id.tv_nike_name, "field 'tv_nike_name'", TextView.class);
    target.tv_device_numb = Utils.findRequiredViewAsType(source, R.id.tv_device_numb, "field 'tv_device_numb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_user_info, "method 'onViewClick'");
    view7f090332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_alexa, "method 'onViewClick'");
    view7f090312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_google, "method 'onViewClick'");
    view7f09031b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MimeFragment target = this.target;
    // target is nulled right after this check, so a repeated unbind fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_set_group = null;
    target.imgv_head = null;
    target.tv_nike_name = null;
    target.tv_device_numb = null;

    view7f090332.setOnClickListener(null);
    view7f090332 = null;
    view7f090312.setOnClickListener(null);
    view7f090312 = null;
    view7f09031b.setOnClickListener(null);
    view7f09031b = null;
  }
}
