/*
 * Connects BannerFragment to its inflated layout. The constructor looks up the image view and the
 * banner container by id, assigns the image to the fragment's field and routes container clicks to
 * onViewClick; unbind reverses this and may run only once.
 */
package com.tordatia.aotapp.ui.home.banner;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tordatia.aotapp.R;

public class BannerFragment_ViewBinding implements Unbinder {
  private BannerFragment target;

  private View viewBanner;

  public BannerFragment_ViewBinding(final BannerFragment target, View source) {
    this.target = target;

    View view;
    target.draweeView = Utils.findRequiredViewAsType(source, R.id.imgv_pic, "field 'draweeView'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.view_banner, "method 'onViewClick'");
    viewBanner = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BannerFragment target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.draweeView = null;

    viewBanner.setOnClickListener(null);
    viewBanner = null;
  }
}
