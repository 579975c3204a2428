/*
 * Builds a centred confirmation dialog with a title and a message and shows it as soon as it is
 * constructed. ButterKnife fills the two text views and routes the cancel and OK clicks into
 * onViewClick through AskDialog_ViewBinding. Cancel only dismisses. OK dismisses and then calls
 * the DialogLis registered through setDialogLis. show and dismiss reuse the same Dialog instance.
 */
package com.tordatia.aotapp.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brametix.sdyu_lib.base.BaseActivity;
import com.tordatia.aotapp.R;
import com.tordatia.aotapp.utils.ScreenUtils;

public class AskDialog {

    private Dialog dialog;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_msg)
    TextView tv_msg;

    private DialogLis dialogLis;

    public interface DialogLis {
        void onOk();
    }

    public void setDialogLis(DialogLis dialogLis) {
        this.dialogLis = dialogLis;
    }

    /**
     * The dialog is already on screen when the constructor returns, so setDialogLis has to be
     * called before the user can tap OK.
     */
    public AskDialog(BaseActivity context, String title, String msg) {
        LinearLayout linear = (LinearLayout) context.getLayoutInflater().inflate(
                R.layout.dialog_ask, null);
        ButterKnife.bind(this,linear);
        tv_title.setText(title);
        tv_msg.setText(msg);
        dialog = new Dialog(context, R.style.MyDialogStyleBottom);
        dialog.setContentView(linear);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        // The width is 80% of the screen width: for example, 1080 px becomes 864 px. The height
        // wraps the content.
        window.setLayout((int) (ScreenUtils.getWidth(context) * 0.8f), LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));// 设置对话框的透明背景
    }

    @OnClick({R.id.tv_cancell, R.id.tv_ok})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancell:
                dismiss();
                break;
            case R.id.tv_ok:
                dismiss();
                dialogLis.onOk();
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
