/*
 * Shows a centred dialog titled with a scene's name that lists the scene's commands, with a single
 * OK button. The constructor binds the views through SceneKeyActionDialog_ViewBinding, fills a
 * BaseListView-backed RecyclerView with the scene's SceneCommandVO list and shows the dialog. Each
 * row decodes its command's JSON into a DeviceCmd to show the device picture, the node name and
 * the property with a description of its compared value. OK dismisses and then calls the DialogLis
 * set through setDialogLis.
 */
package com.tordatia.aotapp.ui.dialog;

import android.app.Dialog;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brametix.sdyu_lib.adapter.recycle_view.base.ViewHolder;
import com.brametix.sdyu_lib.adapter.utils.StringUtils;
import com.brametix.sdyu_lib.base.BaseActivity;
import com.tordatia.aotapp.R;
import com.tordatia.aotapp.data.scene.DeviceCmd;
import com.tordatia.aotapp.data.scene.SceneCommandVO;
import com.tordatia.aotapp.data.scene.SceneVO;
import com.tordatia.aotapp.ui.BaseListView;
import com.tordatia.aotapp.utils.ScreenUtils;

import java.util.List;

public class SceneKeyActionDialog {

    private Dialog dialog;

    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.id_recyclerview)
    RecyclerView id_recyclerview;

    private DialogLis dialogLis;

    public interface DialogLis {
        void onOk();
    }

    public void setDialogLis(DialogLis dialogLis) {
        this.dialogLis = dialogLis;
    }

    public SceneKeyActionDialog(BaseActivity context, SceneVO sceneVO) {
        LinearLayout linear = (LinearLayout) context.getLayoutInflater().inflate(
                R.layout.dialog_scene_key_action, null);
        ButterKnife.bind(this, linear);
        tv_tip.setText(sceneVO.getSceneName());
        // The list is populated from the inflated layout before the Dialog is created and shown.
        init(context, sceneVO.getSceneCommands());
        dialog = new Dialog(context, R.style.MyDialogStyleBottom);
        dialog.setContentView(linear);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        // The width is 80% of the screen width: for example, 1080 px gives 864 px. The height
        // wraps the content.
        window.setLayout((int) (ScreenUtils.getWidth(context) * 0.8f), LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

    }

    private void init(BaseActivity context, List<SceneCommandVO> data) {
        BaseListView<SceneCommandVO> baseListView = new BaseListView<SceneCommandVO>(context) {
            @Override
            protected void convert(ViewHolder holder, SceneCommandVO sceneCommandVO, int position) {
                // The command JSON is parsed again with fastjson every time a row is bound,
                // including when a recycled row is rebound.
                DeviceCmd deviceCmd = JSON.parseObject(sceneCommandVO.getCommandJson(), DeviceCmd.class);
                String devPic = deviceCmd.getDevPic();
                String nodeName = deviceCmd.getNoteName();
                String propertyName = deviceCmd.getPropertyName();
                String compareValue = deviceCmd.getCompareValue();
                // The tip stays empty when no option key matches compareValue, so the row then
                // reads as "name:" with nothing after the colon.
                String compareValueTip = "";
                //获取指定关系值的描述
                for (DeviceCmd.Ops ops : deviceCmd.getOptionList()) {
                    // Keys are compared with equals against compareValue, and the first matching
                    // option's description is used.
                    if (ops.getKey().equals(compareValue)) {
                        compareValueTip = ops.getDescription();
                        break;
                    }
                }
                Uri devPicUri = null;
                // devPicUri stays null unless devPic has content.
                if (!StringUtils.isEmpty(devPic)) {
                    devPicUri = Uri.parse(devPic);
                }
                SimpleDraweeView imgvDevpic = holder.getView(R.id.imgv_pic);
                imgvDevpic.setImageURI(devPicUri);
                //占位，加载，失败 设置
                GenericDraweeHierarchy hierarchy = imgvDevpic.getHierarchy();
                hierarchy.setPlaceholderImage(R.mipmap.ic_img_loading);
                hierarchy.setProgressBarImage(new ProgressBarDrawable());
                hierarchy.setFailureImage(R.mipmap.ic_image_fail);
                // The aspect ratio is width divided by height, so the height follows from the
                // width: 63 px wide gives 100 px tall.
                imgvDevpic.setAspectRatio(0.63f);

                holder.setText(R.id.tv_produce_name, nodeName);
                holder.setText(R.id.tv_ops, propertyName + ":" + compareValueTip);
            }

            @Override
            public void doRefresh() {

            }
        };

        // Wires the list to the RecyclerView with the row layout first, and addData then supplies
        // the scene's commands.
        baseListView.initList(id_recyclerview, R.layout.item_scene_key_action, false, null);
        baseListView.addData(data);
    }

    @OnClick({R.id.tv_ok})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                // There is no cancel button. Closing by touching outside dismisses without calling
                // onOk; only OK reaches the listener.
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
