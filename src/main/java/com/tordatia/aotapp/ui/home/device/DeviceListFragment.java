/*
 * Lists the devices of one room of a home in a two-column grid inside a scroll view, with an
 * add-device tile at the end. refreshDevice picks a HomePresenter query from the room name. Its
 * callback sorts and shows the list, then asks the presenter to refresh the states of those ids,
 * which convert reads back for each cell. In ops mode, taps edit a list of selected ids instead of
 * opening or switching devices, and each change goes to DeviceOpsView and to the count in the ops
 * title.
 */
package com.tordatia.aotapp.ui.home.device;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brametix.sdyu_lib.adapter.recycle_view.base.ViewHolder;
import com.brametix.sdyu_lib.adapter.utils.LogUtils;
import com.brametix.sdyu_lib.adapter.utils.StringUtils;
import com.brametix.sdyu_lib.aliyun.oss.OssImageProcess;
import com.brametix.sdyu_lib.http.callback.Callback;
import com.tordatia.aotapp.R;
import com.tordatia.aotapp.data.device.DevDeviceVo;
import com.tordatia.aotapp.data.device.DeviceData;
import com.tordatia.aotapp.ui.BaseIotActivity;
import com.tordatia.aotapp.ui.BaseListIotFragment;
import com.tordatia.aotapp.ui.home.DeviceOpsView;
import com.tordatia.aotapp.ui.home.HomeFragment;
import com.tordatia.aotapp.ui.home.HomePresenter;
import com.tordatia.aotapp.uni.IotUniJumpManager;
import com.tordatia.aotapp.utils.ViewTools;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

public class DeviceListFragment extends BaseListIotFragment<DevDeviceVo> {

    private HomePresenter homePresenter;
    private HomeFragment homeFragment;

    @BindView(R.id.tv_ops_title)
    TextView tv_ops_title;
    @BindView(R.id.view_edit)
    View view_edit;
    @BindView(R.id.view_ops_top)
    View view_ops_top;
    private Integer homeId;
    private String roomName;
    /**
     * Owned by the parent; this fragment only enables it while the scroll view sits at its top.
     */
    SwipeRefreshLayout swipeRefreshLayout;
    private DeviceOpsView deviceOpsView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.id_recyclerview)
    RecyclerView id_recyclerview;

    public static DeviceListFragment newInstance(HomePresenter homePresenter,
                                                 HomeFragment homeFragment,
                                                 Integer homeId,
                                                 String roomName,DeviceOpsView deviceOpsView,
                                                 SwipeRefreshLayout swipeRefreshLayout){
        DeviceListFragment fragment=new DeviceListFragment();
        fragment.homePresenter=homePresenter;
        fragment.homeFragment=homeFragment;
        fragment.swipeRefreshLayout=swipeRefreshLayout;
        fragment.deviceOpsView=deviceOpsView;
        fragment.homeId=homeId;
        fragment.roomName=roomName;
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_device_list;
    }

    @Override
    protected void doRefresh() {

    }
    /**
     * True while the grid can still scroll upward, that is, when it is not at its top; direction
     * -1 means up.
     */
    public boolean isTop(){
        return id_recyclerview.canScrollVertically(-1);
    }

    @Override
    public void initParam() {
        // The list must be set up before refreshDevice, whose callback fills it. The ops header
        // starts hidden to match opsMode false.
        initList(id_recyclerview,R.layout.item_main_device,false,null);
        refreshDevice();
        view_ops_top.setVisibility(View.GONE);

        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Pull-to-refresh is allowed only at scroll offset 0, so dragging down in the
                // middle of the list scrolls instead of refreshing.
                if(swipeRefreshLayout!=null){
                    swipeRefreshLayout.setEnabled(scrollY==0);
                }
            }
        });

    }

    @OnClick({R.id.view_edit,R.id.imgv_ops_ok})
    public void onViewClick(View view){
        int id=view.getId();
        if(id==R.id.view_edit){
            homeFragment.showOps();
        }else if(id==R.id.imgv_ops_ok){
            homeFragment.hideOps();
        }
    }

    /**
     * Chooses the query by comparing roomName with localized labels. The all-rooms label loads
     * every device of the home, the shared-device label loads shared devices without a home id,
     * the no-room label loads devices without a room, and any other name is taken as a real room.
     * Errors are ignored, so the old list stays.
     */
    public void refreshDevice(){
        Callback.CommonCallback callback=new Callback.CommonCallback<List<DevDeviceVo>>(){

            @Override
            public void onSuccess(List<DevDeviceVo> result) {
                // showDeviceList sorts result in place, so the ids sent for the state refresh
                // follow the displayed order.
                showDeviceList(result);
                List<String>  deviceIds=result.stream().map(obj->obj.getId().toString()).collect(Collectors.toList());
                homePresenter.refreshDeviceState(deviceIds);
            }

            @Override
            public void onError(Throwable ex, String bizCode, String message) {

            }
        };
        homePresenter.getRooms(homeId);
        if(roomName.equals(baseActivity.getString(R.string.all_room))) {
             homePresenter.getAllDevDeviceVo(homeId, callback);
        }else if(roomName.equals(baseActivity.getString(R.string.share_device))){
            homePresenter.getLocalShareDevices(callback);
        }else if(roomName.equals(baseActivity.getString(R.string.no_room_device))){
            homePresenter.getLocalNoRoomDevices(homeId,callback);
        }
        else{
            homePresenter.getAllDevDeviceVo(homeId,roomName,callback);
        }
    }




    /**
     * Sorts by deviceSort in descending order (1,5,3 becomes 5,3,1), then appends a placeholder
     * with a null id, which convert draws as the add tile. The copy is made before clearListData,
     * so the entries survive even if that call empties the list passed in; setOpsMode passes
     * getmDatas itself.
     */
    public void showDeviceList(List<DevDeviceVo> deviceDatas ){
        //排序
        Collections.sort(deviceDatas, new Comparator<DevDeviceVo>() {
            @Override
            public int compare(DevDeviceVo o1, DevDeviceVo o2) {
                return o2.getDeviceSort()-o1.getDeviceSort();
            }
        });
        List<DevDeviceVo> list=new LinkedList<>();
        list.addAll(deviceDatas);
        DevDeviceVo tag=new DevDeviceVo();
        tag.setDeviceSort(-1);
        tag.setId(null);
        list.add(tag);
        clearListData();
        addData(list);
    }


    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(baseActivity,2){
            // Sizes the grid to show every row at once, since it sits in a ScrollView: the height
            // is the first child's height times ceil(count/2). With 5 items of 200 px, 5/2 = 2,
            // plus 1 for the remainder, gives 3 rows and 600 px. If measuring the first child
            // throws, as with no items, the default measurement is used.
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                try {
                    View view = recycler.getViewForPosition(0);
                    if(view != null){
                        measureChild(view, widthSpec, heightSpec);
                        int height = view.getMeasuredHeight();
                        int count=state.getItemCount()/2;
                        if(state.getItemCount()%2>0){
                            count++;
                        }
                        height=height*count;
                        LogUtils.i("devicelist ItemCount:"+state.getItemCount()+"  showHeight:"+height);
                        setMeasuredDimension(widthSpec, height);
                    }
                }catch (Exception e){
                    super.onMeasure(recycler, state, widthSpec, heightSpec);
                }

            }

            // With auto-measure on, RecyclerView replaces the height set above by the rows that fit.
            @Override
            public boolean isAutoMeasureEnabled() {
                return false;
            }

            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };
    }


    /**
     * Ids chosen in ops mode, in the order they were chosen; onOpsChose keeps at least one in the
     * list.
     */
    private List<Integer> choseDevDeviceIds=new LinkedList<>();
    private boolean opsMode=false;
    @Override
    protected void convert(ViewHolder viewHolder, final DevDeviceVo value, final int position) {
        // The null-id placeholder from showDeviceList becomes the add-device tile in either mode.
        if(value.getId()==null){
            //配置添加设备按钮
            viewHolder.setVisible(R.id.view_device_item,true);
            viewHolder.setVisible(R.id.view_item_add,true);
            // A recycled device cell drops its device's long press and switch.
            viewHolder.setOnLongClickListener(R.id.view_item, null);
            viewHolder.setOnClickListener(R.id.imgv_controll, null);
            viewHolder.setOnClickListener(R.id.view_item, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IotUniJumpManager.jumpAddDevice((BaseIotActivity) baseActivity);
                }
            });
            return;
        }
        if(value.getId()==null && !opsMode){
            viewHolder.setVisible(R.id.view_device_item,false);
            return;
        }
        viewHolder.setVisible(R.id.view_device_item,true);
        viewHolder.setVisible(R.id.view_item_add,false);

        viewHolder.setVisible(R.id.imgv_share_tip,value.isShare());
        viewHolder.setText(R.id.tv_produce_name,value.getNoteName());
        String roomName = value.getRoomName();

        if(StringUtils.isEmpty(roomName)){
            viewHolder.setText(R.id.tv_pos,baseActivity.getString(R.string.no_room_device));
        }else{
            viewHolder.setText(R.id.tv_pos,roomName);
        }

        String devPic = value.getDevPic();
        Uri uri=null;
        if(devPic!=null) {
            String url = OssImageProcess.buildAction(value.getDevPic()).setImageResize(null, (int) ViewTools.fromDpToPx(50)).getUrl();
            LogUtils.i("device url:"+url);
            uri = Uri.parse(url);
        }

        SimpleDraweeView draweeView=viewHolder.getView(R.id.imgv_pic);
        draweeView.setImageURI(uri);
        draweeView.getHierarchy().setFailureImage(R.mipmap.ic_image_fail);
        draweeView.setAspectRatio(0.63f);
        // In ops mode the switch icon shows selection. Otherwise it shows the state cached by
        // homePresenter: an empty value or "0" counts as off, and a device with no cached state
        // also shows off.
        if(opsMode){
            boolean chose=choseDevDeviceIds.contains(value.getId());
            viewHolder.setImageResource(R.id.imgv_controll,chose?R.mipmap.ic_chose:R.mipmap.ic_not_chose);
        }else {
            DeviceData  deviceData=homePresenter.getDeviceState(value.getId().toString());
            if(deviceData!=null){
                if(StringUtils.isEmpty(deviceData.getValue()) || deviceData.getValue().equals("0")){
                    viewHolder.setImageResource(R.id.imgv_controll,R.mipmap.ic_off);
                }else {
                    viewHolder.setImageResource(R.id.imgv_controll,R.mipmap.ic_on);
                }
            }else {
                viewHolder.setImageResource(R.id.imgv_controll,R.mipmap.ic_off);
            }
        }


        // A long press starts a fresh selection holding only this device, calls
        // homeFragment.showOps and reports the selection.
        viewHolder.setOnLongClickListener(R.id.view_item, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                choseDevDeviceIds.clear();
                choseDevDeviceIds.add(value.getId());
                homeFragment.showOps();
                onDeviceChose(getSelectDevDeviceVos());
                return true;
            }
        });

        viewHolder.setOnClickListener(R.id.view_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!opsMode){
                    IotUniJumpManager.jumpDeviceControll((BaseIotActivity) baseActivity,getmDatas().get(position).getProductKey(),getmDatas().get(position).getDeviceName());
                }else {
                    onOpsChose(value);
                }
            }
        });

        // Outside ops mode the switch button asks the presenter to toggle this device; in ops mode
        // it selects, like a tap on the cell.
        viewHolder.setOnClickListener(R.id.imgv_controll, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!opsMode){
                    homePresenter.changeDeviceState(value);
                }else {
                    onOpsChose(value);
                }
            }
        });
    }

    /**
     * Toggles the device's id but never empties the selection: with [7] chosen, tapping 7 keeps
     * [7], and with [7, 9] it leaves [9]. The placeholder's null id is ignored. Every cell is
     * rebound afterwards so all selection icons update.
     */
    private void onOpsChose(final DevDeviceVo value) {
        if(value.getId()!=null) {
            if (choseDevDeviceIds.contains(value.getId())) {
                if (choseDevDeviceIds.size() > 1) {
                    // getId returns an Integer, so this calls remove(Object) and removes the id by
                    // value, not by index.
                    choseDevDeviceIds.remove(value.getId());
                }
            } else {
                choseDevDeviceIds.add(value.getId());
            }
            onDeviceChose(getSelectDevDeviceVos());
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up each selected id in the current list data, keeping selection order; an id not
     * present there becomes a null entry.
     */
    private List<DevDeviceVo>  getSelectDevDeviceVos() {
        return choseDevDeviceIds.stream().map(x->{
            for (DevDeviceVo d:getmDatas()){
                if(x.equals(d.getId())){
                    return d;
                }
            }
            return null;
        }).collect(Collectors.toList());
    }

    /**
     * Until the views are bound it does nothing, not even store the mode. The existing placeholder
     * is removed before showDeviceList appends a new one, so the list keeps exactly one add tile;
     * the break ends the loop right after the removal.
     */
    public void setOpsMode(boolean ops) {
        if(view_ops_top==null){
            return;
        }
        this.opsMode=ops;
        if(opsMode){
            view_ops_top.setVisibility(View.VISIBLE);
        }else {
            view_ops_top.setVisibility(View.GONE);
        }
        List<DevDeviceVo> list=getmDatas();
        for(DevDeviceVo d:list){
            if(d.getId()==null){
                list.remove(d);
                break;
            }
        }
        showDeviceList(list);
        notifyDataSetChanged();
    }

    public void onDeviceChose(List<DevDeviceVo> devDeviceVos){
        deviceOpsView.onDeviceChose(devDeviceVos,roomName);
        // The ops title's format string receives the number of selected devices.
        tv_ops_title.setText(String.format(baseActivity.getString(R.string.main_ops_title),devDeviceVos.size()));
    }
}
