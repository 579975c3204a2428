/*
 * Shows the action bar for the devices currently chosen on the home screen and runs the action the
 * user picks. onDeviceChose stores the device list and room name, rebuilds opsInfos for them and
 * redraws the bar. refresh lays out up to four actions as equal-width buttons and, when there are
 * more, adds a button that opens a PopListDialog with the rest. Both paths end in process, which
 * acts on the stored devices: it confirms and unbinds them, renames the first through an input
 * dialog, hands up, move and invite to HomeFragment, or creates a launcher shortcut. onDeviceChose
 * and process are synchronized on this instance.
 */
package com.tordatia.aotapp.ui.home;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.IconCompat;

import com.brametix.sdyu_lib.adapter.recycle_view.base.ViewHolder;
import com.brametix.sdyu_lib.adapter.utils.StringUtils;
import com.brametix.sdyu_lib.base.BaseActivity;
import com.tordatia.aotapp.R;
import com.tordatia.aotapp.data.device.DevDeviceVo;
import com.tordatia.aotapp.ui.dialog.AskDialog;
import com.tordatia.aotapp.ui.dialog.InputDialog;
import com.tordatia.aotapp.ui.dialog.PopListDialog;
import com.tordatia.aotapp.utils.IotToastUtils;
import com.tordatia.aotapp.utils.ShortCutHelp;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

public class DeviceOpsView {


    private Context context;


    LinearLayout view_device_ops;
    private HomePresenter homePresenter;
    private HomeFragment homeFragment;

    /**
     * Runs before any device is chosen: roomName is null, so initOps builds the single-device list
     * and refresh shows its first four actions. Until onDeviceChose supplies devices, process
     * returns early, so clicks do nothing.
     */
    public DeviceOpsView(Context context, LinearLayout view_device_ops, HomePresenter homePresenter, HomeFragment homeFragment) {
        this.context = context;
        this.view_device_ops = view_device_ops;
        this.homePresenter = homePresenter;
        this.homeFragment = homeFragment;
        initOps(false);
        refresh();
    }

    List<OpsInfo> opsInfos;

    /**
     * The room is checked first, then the count. A room whose name equals the share_device string
     * gets only up and delete, whatever the count. Otherwise more than one device gives move, up
     * and delete, and one or zero devices gives all six actions.
     */
    private void initOps(boolean multi) {
        opsInfos = new LinkedList<>();
        if (context.getString(R.string.share_device).equals(roomName)) {
            opsInfos.add(new OpsInfo(R.mipmap.ic_ops_up, context.getString(R.string.main_ops_up), "ops_up"));
            opsInfos.add(new OpsInfo(R.mipmap.ic_ops_delete, context.getString(R.string.main_ops_delete), "ops_delete"));
        } else if (multi) {
            opsInfos.add(new OpsInfo(R.mipmap.ic_ops_move, context.getString(R.string.main_ops_move), "ops_move"));
            opsInfos.add(new OpsInfo(R.mipmap.ic_ops_up, context.getString(R.string.main_ops_up), "ops_up"));
            opsInfos.add(new OpsInfo(R.mipmap.ic_ops_delete, context.getString(R.string.main_ops_delete), "ops_delete"));
        } else {
            opsInfos.add(new OpsInfo(R.mipmap.ic_ops_move, context.getString(R.string.main_ops_move), "ops_move"));
            opsInfos.add(new OpsInfo(R.mipmap.ic_ops_rename, context.getString(R.string.main_ops_rename), "ops_rename"));
            opsInfos.add(new OpsInfo(R.mipmap.ic_ops_up, context.getString(R.string.main_ops_up), "ops_up"));
            opsInfos.add(new OpsInfo(R.mipmap.ic_ops_invite, context.getString(R.string.main_ops_invite), "ops_invite"));
            opsInfos.add(new OpsInfo(R.mipmap.ic_ops_delete, context.getString(R.string.main_ops_delete), "ops_delete"));
            opsInfos.add(new OpsInfo(R.mipmap.ic_ops_add_deskop, context.getString(R.string.main_ops_add_deskop), "ops_add_deskop"));
        }
    }

    /**
     * Linear search by ops key. It returns null when the current list has no such action, for
     * example "ops_rename" after a multiple selection.
     */
    private DeviceOpsView.OpsInfo getOpsInfo(String ops) {
        for (DeviceOpsView.OpsInfo opsInfo : opsInfos) {
            if (opsInfo.ops.equals(ops)) {
                return opsInfo;
            }
        }
        return null;
    }


    /**
     * deviceInfos must not be null, since its size is read here. roomName is stored before initOps
     * so that the shared-room check sees the new value. The list itself is kept, not copied, so
     * process later acts on whatever it holds at that time.
     */
    public synchronized void onDeviceChose(List<DevDeviceVo> deviceInfos, String roomName) {

        this.devDeviceVos = deviceInfos;
        this.roomName = roomName;
        initOps(devDeviceVos.size() > 1);
        refresh();
    }


    private List<DevDeviceVo> devDeviceVos;
    private String roomName;
    /**
     * Number of actions shown inline. With six actions, four become buttons and the last two move
     * into the "more" popup.
     */
    private int showSize = 4;

    private void refresh() {
        view_device_ops.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(context);
        // Zero width with weight 1 gives every button an equal share of the row's width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        for (int i = 0; i < showSize && i < opsInfos.size(); i++) {
            DeviceOpsView.OpsInfo opsInfo = opsInfos.get(i);
            View item_view = inflater.inflate(R.layout.item_main_device_ops, null);
            view_device_ops.addView(item_view, params);
            // initOps never sets disable, so every button built here is enabled.
            item_view.setEnabled(!opsInfo.disable);
            ImageView imgv_ops = item_view.findViewById(R.id.imgv_ops);
            imgv_ops.setImageResource(opsInfo.imgId);
            TextView tv_ops = item_view.findViewById(R.id.tv_ops);
            tv_ops.setText(opsInfo.text);
            // opsInfo is a fresh variable on each pass of the loop, so each listener captures its
            // own action.
            item_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    process(opsInfo);
                }
            });
        }
        // The "more" button appears only past showSize. For example, six actions give four buttons
        // plus "more", while lists of three or two actions show no "more" button.
        if (opsInfos.size() > showSize) {
            View item_view = inflater.inflate(R.layout.item_main_device_ops, null);
            view_device_ops.addView(item_view, params);
            ImageView imgv_ops = item_view.findViewById(R.id.imgv_ops);
            imgv_ops.setImageResource(R.mipmap.ic_more);
            TextView tv_ops = item_view.findViewById(R.id.tv_ops);
            tv_ops.setText(context.getString(R.string.more));
            item_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sublist is taken from opsInfos at click time, so the popup lists
                    // whatever actions come after the first four at that moment.
                    List<DeviceOpsView.OpsInfo> opsInfoList = opsInfos.subList(showSize, opsInfos.size());
                    showMore(opsInfoList, item_view);
                }
            });
        }
    }


    /**
     * The popup is anchored on the "more" button and is built the same way as the add menu: the
     * entries are widened to List<Object>, and each row binds its label and icon. A picked row
     * goes through the same process call as the inline buttons.
     */
    private void showMore(List<OpsInfo> list, View view) {

        List<Object> collect = list.stream().map(new Function<OpsInfo, OpsInfo>() {
            @Override
            public OpsInfo apply(OpsInfo opsInfo) {
                return opsInfo;
            }
        }).collect(Collectors.toList());

        new PopListDialog((Activity) context, view, R.layout.item_pop_select_ops, collect, "", new PopListDialog.PopLis() {
            @Override
            public void onSelect(Object obj) {
                OpsInfo opsInfo = (OpsInfo) obj;
                process(opsInfo);
            }

            @Override
            public boolean convert(ViewHolder holder, Object obj, int index) {
                OpsInfo opsInfo = (OpsInfo) obj;
                holder.setText(R.id.tv_main, opsInfo.text);
                holder.setImageResource(R.id.imgv_ops, opsInfo.imgId);
                return true;
            }
        }, true);
    }


    /**
     * Nothing happens when no devices are chosen. Delete and rename wait for a dialog; up, move
     * and invite go straight to HomeFragment; the shortcut is created at once. Rename, invite and
     * the shortcut use only the first device.
     */
    private synchronized void process(final DeviceOpsView.OpsInfo opsInfo) {

        if (devDeviceVos == null || devDeviceVos.size() == 0) return;
        switch (opsInfo.ops) {
            case "ops_delete":
                new AskDialog((BaseActivity) context, context.getString(R.string.tip_delete_device_title), context.getString(R.string.tip_delete_device)).setDialogLis(new AskDialog.DialogLis() {
                    @Override
                    public void onOk() {
                        // The devices are read when OK is pressed, not when the dialog opens.
                        // Shared and own devices are unbound by separate presenter calls, and a
                        // call is skipped when its list is empty, so a mixed selection makes two
                        // calls.
                        List<Integer> ids = new LinkedList<>();
                        List<Integer> shareIds = new LinkedList<>();

                        devDeviceVos.stream().forEach(
                                deviceVo -> {
                                    if (deviceVo.isShare()) shareIds.add(deviceVo.getId());
                                    else ids.add(deviceVo.getId());
                                });
                        if (ids.size() > 0) {
                            homePresenter.unbindDevice(ids);
                        }
                        if (shareIds.size() > 0) {
                            homePresenter.unbindShareDevice(shareIds);
                        }
                    }
                });

                break;
            case "ops_rename":
                new InputDialog((BaseActivity) context, context.getString(R.string.tip_device_name), devDeviceVos.get(0).getNoteName()).setDialogLis(new InputDialog.DialogLis() {
                    @Override
                    public void onInput(String str) {
                        // An empty input shows a fixed toast and leaves the name unchanged.
                        if (StringUtils.isEmpty(str)) {
                            IotToastUtils.showMessage("名称为空");
                            return;
                        }
                        // The rename applies to the first device's id, which is read again when
                        // the input arrives.
                        Integer id = devDeviceVos.get(0).getId();
                        homePresenter.changeDeviceName(id, str);
                    }
                });
                break;
            case "ops_up":
                if (devDeviceVos.size() > 0) {
                    homeFragment.moveUp(devDeviceVos);
                }
                break;
            case "ops_move":
                if (devDeviceVos.size() > 0) {
                    homeFragment.moveDevice(devDeviceVos);
                }
                break;
            case "ops_invite":
                // Invite runs only when exactly one device is chosen; with more than one it does
                // nothing.
                if (devDeviceVos.size() == 1) {
                    homeFragment.inviteDevice(devDeviceVos.get(0));
                }
                break;
            case "ops_add_deskop":
                // The shortcut id is the product key followed by the device name; for example,
                // "pk1" and "dev9" give "pk1dev9". The note name becomes the shortcut's label, and
                // both keys also go into params.
                String devName = devDeviceVos.get(0).getDeviceName();
                String proKey = devDeviceVos.get(0).getProductKey();
                String nickName = devDeviceVos.get(0).getNoteName();
                Map<String, String> params = new HashMap<>();
                params.put("deviceName", devName);
                params.put("productKey", proKey);
                ShortCutHelp.createDevice(context, proKey + devName, //ops 必须不同，否则会覆盖
                        nickName,
                        IconCompat.createWithResource(context, R.mipmap.ic_kongqi_cut).toIcon(context),
                        params);
                break;

        }

    }


    public static class OpsLis {


    }


    /**
     * One action: the icon resource, the label shown and the ops key that process switches on.
     */
    static class OpsInfo {
        boolean disable = false;
        int imgId;
        String text;
        String ops;

        public OpsInfo(int imgId, String text, String ops) {
            this.imgId = imgId;
            this.text = text;
            this.ops = ops;
        }

    }


}
