/*
 * Connects InputDialog to its inflated layout. It fills the edit box, clear icon and tip label
 * fields. It gives the clear, cancel and OK views debouncing click listeners that all forward to
 * InputDialog.onViewClick. Each clickable view is also held in a private field so unbind can
 * remove its listener and drop the reference. unbind also sets the dialog's view fields back to
 * null.
 */
package com.tordatia.aotapp.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordatia.aotapp.R;

public class InputDialog_ViewBinding implements Unbinder {
  private InputDialog target;

  private View imgvClearView;

  private View tvCancelView;

  private View tvOkView;

  public InputDialog_ViewBinding(InputDialog target, View source) {
    this.target = target;

    View view;
    target.inputEditText = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'inputEditText'", EditText.class);
    // The clear icon is both a bound field and a click target. It is looked up once with
    // findRequiredView and then cast to ImageView, rather than being found twice.
    view = Utils.findRequiredView(source, R.id.imgv_clear, "field 'imgv_clear' and method 'onViewClick'");
    target.imgv_clear = Utils.castView(view, R.id.imgv_clear, "field 'imgv_clear'", ImageView.class);
    imgvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tipTextView = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tipTextView'", TextView.class);
    // Cancel and OK have no field in InputDialog. They are reached only through their listeners,
    // which all call the same onViewClick.
    view = Utils.findRequiredView(source, R.id.tv_cancell, "method 'onViewClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClick'");
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputDialog target = this.target;
    // unbind may run once. A second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputEditText = null;
    target.imgv_clear = null;
    target.tipTextView = null;

    imgvClearView.setOnClickListener(null);
    imgvClearView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
