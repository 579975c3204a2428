/*
 * Shows a centred text-input dialog with a tip label, an edit box and optional prefilled text, all
 * from its constructor. ButterKnife binds the views and routes the cancel, OK and clear clicks
 * into onViewClick through InputDialog_ViewBinding. OK passes non-empty text to the DialogLis set
 * via setDialogLis and then closes the dialog. Empty text shows a toast and keeps the dialog open.
 */
package com.tordatia.aotapp.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brametix.sdyu_lib.adapter.utils.StringUtils;
import com.brametix.sdyu_lib.base.BaseActivity;
import com.tordatia.aotapp.R;
import com.tordatia.aotapp.utils.IotToastUtils;
import com.tordatia.aotapp.utils.ScreenUtils;

public class InputDialog {

    private Dialog dialog;
    private DialogLis dialogLis;

    @BindView(R.id.edit_input)
    EditText inputEditText;
    @BindView(R.id.imgv_clear)
    ImageView imgv_clear;
    @BindView(R.id.tv_tip)
    TextView tipTextView;

    public InputDialog(BaseActivity context, String tipHint) {
        // Delegates with null as the initial text.
        this(context, tipHint, null);
    }

    public InputDialog(BaseActivity context, String tipHint, String editText) {
        LinearLayout linear = (LinearLayout) context.getLayoutInflater().inflate(
                R.layout.dialog_input, null);
        ButterKnife.bind(this,linear);
        dialog = new Dialog(context, R.style.MyDialogStyleBottom);
        dialog.setContentView(linear);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        // The width is 80% of the screen width: for example, 720 px gives 576 px.
        window.setLayout((int) (ScreenUtils.getWidth(context) * 0.8f), LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));// 设置对话框的透明背景
        tipTextView.setText(tipHint);
        // The edit box is prefilled only when StringUtils.isEmpty rejects editText as empty.
        // Otherwise the layout's own initial content stays.
        if (!StringUtils.isEmpty(editText)){
            inputEditText.setText(editText);
        }
        
    }

    public interface DialogLis {
        void onInput(String inputString);
    }

    public void setDialogLis(DialogLis dialogLis) {
        this.dialogLis = dialogLis;
    }

    @OnClick({R.id.tv_cancell, R.id.tv_ok, R.id.imgv_clear})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancell:
                dismiss();
                break;
            case R.id.tv_ok:
                // The text is read as typed, without trimming. When it is empty, the break skips
                // both dismiss and the callback, so the dialog stays open for another try.
                String inptString = inputEditText.getText().toString();
                if (StringUtils.isEmpty(inptString)){
                    IotToastUtils.showMessage("内容不能为空");
                    break;
                }
                dismiss();
                dialogLis.onInput(inptString);
                break;
            case R.id.imgv_clear:
                // Clearing only empties the box. The dialog stays open and no callback fires.
                inputEditText.setText("");
                break;
            default:
                break;
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
    }

}
