/*
 * Binds the views of item_main_device, whose FrameLayout root is also exposed as viewDeviceItem.
 * inflate creates the layout unattached, optionally adds it to the parent, and passes it to bind.
 * bind checks the eight child ids in a fixed order, six before the root cast and two after. It
 * throws a NullPointerException naming the first id that is absent.
 */
package com.tordatia.aotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tordatia.aotapp.R;

public final class ItemMainDeviceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgvAdd;

  @NonNull
  public final ImageView imgvControll;

  /**
   * Typed as Fresco's SimpleDraweeView. If the view at imgv_pic is some other class, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView imgvPic;

  @NonNull
  public final ImageView imgvShareTip;

  @NonNull
  public final TextView tvPos;

  @NonNull
  public final TextView tvProduceName;

  /**
   * Not a child lookup: bind fills it with the root view cast to FrameLayout, so it is the same
   * object getRoot returns.
   */
  @NonNull
  public final FrameLayout viewDeviceItem;

  /**
   * Looked up after the root cast, unlike the six views before it.
   */
  @NonNull
  public final RelativeLayout viewItem;

  @NonNull
  public final RelativeLayout viewItemAdd;

  private ItemMainDeviceBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgvAdd,
      @NonNull ImageView imgvControll, @NonNull SimpleDraweeView imgvPic,
      @NonNull ImageView imgvShareTip, @NonNull TextView tvPos, @NonNull TextView tvProduceName,
      @NonNull FrameLayout viewDeviceItem, @NonNull RelativeLayout viewItem,
      @NonNull RelativeLayout viewItemAdd) {
    this.rootView = rootView;
    this.imgvAdd = imgvAdd;
    this.imgvControll = imgvControll;
    this.imgvPic = imgvPic;
    this.imgvShareTip = imgvShareTip;
    this.tvPos = tvPos;
    this.tvProduceName = tvProduceName;
    this.viewDeviceItem = viewDeviceItem;
    this.viewItem = viewItem;
    this.viewItemAdd = viewItemAdd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params without adding the
    // view. The manual addView below then attaches it, and that call throws if parent is null
    // while attachToParent is true.
    View root = inflater.inflate(R.layout.item_main_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainDeviceBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id still in "id".
    int id;
    // Order matters for the error. With imgv_pic and tv_pos both missing, the check on imgv_pic
    // breaks out first, so the exception names only imgv_pic.
    missingId: {
      id = R.id.imgv_add;
      ImageView imgvAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgvAdd == null) {
        break missingId;
      }

      id = R.id.imgv_controll;
      ImageView imgvControll = ViewBindings.findChildViewById(rootView, id);
      if (imgvControll == null) {
        break missingId;
      }

      id = R.id.imgv_pic;
      SimpleDraweeView imgvPic = ViewBindings.findChildViewById(rootView, id);
      if (imgvPic == null) {
        break missingId;
      }

      id = R.id.imgv_share_tip;
      ImageView imgvShareTip = ViewBindings.findChildViewById(rootView, id);
      if (imgvShareTip == null) {
        break missingId;
      }

      id = R.id.tv_pos;
      TextView tvPos = ViewBindings.findChildViewById(rootView, id);
      if (tvPos == null) {
        break missingId;
      }

      id = R.id.tv_produce_name;
      TextView tvProduceName = ViewBindings.findChildViewById(rootView, id);
      if (tvProduceName == null) {
        break missingId;
      }

      // The root cast sits between the lookups. If the root is not a FrameLayout this throws
      // ClassCastException before view_item or view_item_add is checked.
      FrameLayout viewDeviceItem = (FrameLayout) rootView;

      id = R.id.view_item;
      RelativeLayout viewItem = ViewBindings.findChildViewById(rootView, id);
      if (viewItem == null) {
        break missingId;
      }

      id = R.id.view_item_add;
      RelativeLayout viewItemAdd = ViewBindings.findChildViewById(rootView, id);
      if (viewItemAdd == null) {
        break missingId;
      }

      return new ItemMainDeviceBinding((FrameLayout) rootView, imgvAdd, imgvControll, imgvPic,
          imgvShareTip, tvPos, tvProduceName, viewDeviceItem, viewItem, viewItemAdd);
    }
    // Reached only through a break. It turns the stored id into its full resource name, in the
    // package:type/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
