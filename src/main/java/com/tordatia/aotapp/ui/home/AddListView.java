/*
 * Builds a fixed menu of five "add" actions and shows it as a PopListDialog anchored on the given
 * view; the row the user picks is routed by its ops key to an IotUniJumpManager jump. The
 * constructor fills addInfos once, and showAddList hands those same entries to the dialog. The
 * dialog's convert binds each row's label and icon, and onSelect passes the row to process.
 * process casts context to BaseIotActivity and showAddList casts it to Activity, so the context
 * must be both. After most jumps process sets HomeFragment's refresh flag.
 */
package com.tordatia.aotapp.ui.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.brametix.sdyu_lib.adapter.recycle_view.base.ViewHolder;
import com.tordatia.aotapp.R;
import com.tordatia.aotapp.ui.BaseIotActivity;
import com.tordatia.aotapp.ui.dialog.PopListDialog;
import com.tordatia.aotapp.uni.IotUniJumpManager;

import java.util.LinkedList;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

public class AddListView {

    private HomeFragment homeFragment;
    private Context context;

    private View view;

    /**
     * The order of the adds below is the order the rows appear in the popup. Labels are resolved
     * from string resources here, so they are fixed for the life of this object.
     */
    public AddListView(Context context, View view,HomeFragment homeFragment) {
        this.context = context;
        this.view = view;
        this.homeFragment=homeFragment;
        addInfos = new LinkedList<>();
        addInfos.add(new AddInfo(R.mipmap.ic_add_device, context.getString(R.string.add_device), "add_device"));
        addInfos.add(new AddInfo(R.mipmap.ic_add_scan, context.getString(R.string.add_scan), "add_scan"));
        addInfos.add(new AddInfo(R.mipmap.ic_add_room, context.getString(R.string.add_room), "add_room"));
        addInfos.add(new AddInfo(R.mipmap.ic_add_scene, context.getString(R.string.add_scene), "add_scene"));
        addInfos.add(new AddInfo(R.mipmap.ic_add_invite, context.getString(R.string.add_invite), "add_invite"));
    }


    /**
     * Each entry's ops key must match a case in process; an entry whose key has no case would
     * still be listed but would do nothing when picked.
     */
    List<AddInfo> addInfos;


    public void showAddList() {

        // The identity map only widens List<AddInfo> to List<Object>, the element type the dialog
        // takes; the elements are the same AddInfo objects.
        List<Object> collect = this.addInfos.stream().map(new Function<AddInfo, AddInfo>() {
            @Override
            public AddInfo apply(AddInfo addInfo) {
                return addInfo;
            }
        }).collect(Collectors.toList());

        // Each row of item_pop_select_add gets its tv_main text and imgv_ops icon from convert.
        // onSelect gets the picked row back as Object and casts it back to AddInfo.
        new PopListDialog((Activity) context, view, R.layout.item_pop_select_add, collect, "", new PopListDialog.PopLis() {
            @Override
            public void onSelect(Object obj) {

                AddListView.AddInfo addInfo = (AddListView.AddInfo) obj;
                process(addInfo);
            }

            @Override
            public boolean convert(ViewHolder holder, Object obj, int index)  {

                AddListView.AddInfo addInfo = (AddListView.AddInfo) obj;
                holder.setText(R.id.tv_main,addInfo.text);
                holder.setImageResource(R.id.imgv_ops,addInfo.imgId);
                return true;
            }
        });


    }

    /**
     * Scan and device always jump and set the refresh flag. Room, scene and invite need a chosen
     * home, whose id they pass, and do nothing when none is chosen. The scene jump is the only one
     * that leaves the refresh flag unset.
     */
    private void process(AddListView.AddInfo addInfo) {
        BaseIotActivity iotBaseActivity = (BaseIotActivity)context;
        switch (addInfo.ops) {
            case "add_scan":
                IotUniJumpManager.jumpScanDevice(iotBaseActivity);
                homeFragment.setRefreshFlag(true);
                break;
            case "add_device":
                IotUniJumpManager.jumpAddDevice(iotBaseActivity);
                homeFragment.setRefreshFlag(true);
                break;
            case "add_room":
                if(homeFragment.getChoseHomeInfo()!=null){
                    IotUniJumpManager.jumpAddRoom(iotBaseActivity,homeFragment.getChoseHomeInfo().getId());
                    homeFragment.setRefreshFlag(true);
                }
                break;
            case "add_scene":
                if(homeFragment.getChoseHomeInfo()!=null){
                    // Besides the home id, the scene jump passes two fixed strings, the second
                    // being the Asia/Shanghai time zone ID.
                    IotUniJumpManager.jumpAddScene(iotBaseActivity,homeFragment.getChoseHomeInfo().getId(),"宁波","Asia/Shanghai");
                }
                break;
            case "add_invite":
                if(homeFragment.getChoseHomeInfo()!=null){
                    IotUniJumpManager.jumpInviteUser(iotBaseActivity,homeFragment.getChoseHomeInfo().getId());
                    homeFragment.setRefreshFlag(true);
                }
                break;
        }

    }



    public static class OpsLis {


    }







    /**
     * One menu row: the icon resource, the label shown and the ops key that process switches on.
     */
    static class AddInfo {
        boolean disable = false;
        int imgId;
        String text;
        String ops;

        public AddInfo(int imgId, String text, String ops) {
            this.imgId = imgId;
            this.text = text;
            this.ops = ops;
        }

    }


}
