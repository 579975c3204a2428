/*
 * Shows one row per permission group, marking whether every permission in the group is currently
 * granted, and sends taps either to a runtime request or to a system settings page. initParam
 * builds the groups with initPermission and hands them to the base list, and convert draws each
 * row from its granted flag. The same permissionInfos list is re-checked in onResume and in
 * onRequestPermissionsResult, so a change made in a dialog or in system settings is redrawn on
 * return. Taps look up permissionInfos by adapter position, so the list order must match the rows
 * shown.
 */
package com.tordatia.aotapp.ui.mime;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.brametix.sdyu_lib.adapter.recycle_view.CommonAdapter;
import com.brametix.sdyu_lib.adapter.recycle_view.base.ViewHolder;
import com.brametix.sdyu_lib.adapter.utils.LogUtils;
import com.brametix.sdyu_lib.adapter.utils.ToastUtil;
import com.tordatia.aotapp.R;
import com.tordatia.aotapp.ui.BaseListIotActivity;

import java.util.LinkedList;
import java.util.List;

public class PermissionSetActivity extends BaseListIotActivity<PermissionSetActivity.PermissionInfo> {
    /**
     * Ordered groups; position i here must be row i in the list, because the click handler indexes
     * this list by adapter position.
     */
    private List<PermissionInfo> permissionInfos = new LinkedList<>();

    @BindView(R.id.id_recyclerview)
    RecyclerView id_recyclerview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.title_permission_set));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Permissions changed in the system settings show on return.
        for (int i = 0; i < permissionInfos.size(); i++) {
            permissionInfos.get(i).refresh();
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder baseViewHolder, PermissionInfo permissionInfo, int position) {
        baseViewHolder.setText(R.id.tv_name, permissionInfo.name);
        baseViewHolder.setText(R.id.tv_describe, permissionInfo.descrip);
        // Only a group whose permissions have all passed the check is drawn grey with the "on"
        // text; one missing permission makes the row black with "off".
        if (permissionInfo.granted) {
            baseViewHolder.setTextColor(R.id.tv_state, getColor(R.color.grey));
            baseViewHolder.setText(R.id.tv_state, getString(R.string.set_permission_on));
        } else {
            baseViewHolder.setTextColor(R.id.tv_state, getColor(R.color.black));
            baseViewHolder.setText(R.id.tv_state, getString(R.string.set_permission_off));
        }

    }

    @Override
    protected void doRefresh() {

    }

    @Override
    public void initParam() {
        // The tap handler acts on granted as last refreshed, so the flag is only as current as the
        // latest onResume or permission result.
        initList(id_recyclerview, R.layout.item_permission_set, false, new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                PermissionInfo permissionInfo = permissionInfos.get(position);
                try {
                    // Not granted: request the whole group at once. Only for a group that contains
                    // write storage, and only if it is still missing right after the request call,
                    // the all-files-access settings page is opened as well; for any other group
                    // check returns true and this step is skipped.
                    if (!permissionInfo.granted) {
                        askMultiplePermission(permissionInfo.permissions);
                        if (!permissionInfo.check(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            startActivity(intent);
                        }
                    } else {
                        // Already granted: open this app's details page in system settings instead
                        // of making a request.
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        // 传递包名参数
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    // Failures, such as no activity handling a settings intent, are printed and
                    // the tap is otherwise ignored.
                    e.printStackTrace();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Groups must be built before addData receives the list.
        initPermission();
        addData(permissionInfos);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.i("权限获取结果" + "requestCode:" + requestCode);
        LogUtils.i("权限列表:" + JSON.toJSONString(permissions));
        LogUtils.i("权限结果:" + JSON.toJSONString(grantResults));
        // Only the first denied permission is toasted; break stops further messages for the same
        // request.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                ToastUtil.showMessage(permissions[i] + "权限获取失败");
                break;
            }
        }
        // Every group is re-checked, not just the one requested, because one request can cover
        // permissions held by several groups (both Bluetooth groups list the same pair).
        for (int i = 0; i < permissionInfos.size(); i++) {
            permissionInfos.get(i).refresh();
        }
        notifyDataSetChanged();
    }

    private void initPermission() {
        // Clearing keeps a repeated call from appending a second copy of every group.
        permissionInfos.clear();
        PermissionInfo locationInfo = new PermissionInfo("访问地理位置", "用于判断地区、设备添加、获取Wi-Fi列表场景自动化等功能",
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION
                        , Manifest.permission.ACCESS_FINE_LOCATION});
        locationInfo.refresh();

        permissionInfos.add(locationInfo);

        PermissionInfo bulueToothInfo = new PermissionInfo("访问附近设备权限", "用于查找附近的蓝牙设备，进行配网和连接等功能",
                new String[]{
                        Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT
                });
        bulueToothInfo.refresh();

        permissionInfos.add(bulueToothInfo);

        PermissionInfo storageInfo = new PermissionInfo("访问存储权限", "用于自定义图片帮助与反馈等功能",
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
                });
        storageInfo.refresh();
        permissionInfos.add(storageInfo);


        PermissionInfo cameraInfo = new PermissionInfo("访问相机权限", "用于扫码。自定文图片等功能",
                new String[]{
                        Manifest.permission.CAMERA
                });
        cameraInfo.refresh();
        permissionInfos.add(cameraInfo);

        PermissionInfo bluetoothInfo = new PermissionInfo("蓝牙权限", "用于和蓝牙设备进行通讯",
                new String[]{
                        Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT
                });
        bluetoothInfo.refresh();
        permissionInfos.add(bluetoothInfo);

        PermissionInfo wifiInfo = new PermissionInfo("访问WIFI权限", "用于给设备进行蓝牙配网",
                new String[]{
                        Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE,
                });
        wifiInfo.refresh();
        permissionInfos.add(wifiInfo);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_permission_set;
    }


    /**
     * One row: a label, a description and the permission names it covers. granted is true only
     * when every listed permission passes checkIsAskPermission; an empty array leaves it true.
     */
    class PermissionInfo {
        public String name;
        public String descrip;
        public boolean granted = true;
        public String[] permissions;

        public PermissionInfo(String name, String descrip, String[] permissions) {
            this.name = name;
            this.descrip = descrip;
            this.permissions = permissions;
            for (int i = 0; i < permissions.length; i++) {
                if (!checkIsAskPermission(PermissionSetActivity.this, permissions[i])) {
                    granted = false;
                    break;
                }
            }
        }

        public void refresh() {
            // Resetting to true first lets a permission granted since the last check clear an
            // earlier false; the loop then stops at the first failing permission.
            granted = true;
            for (int i = 0; i < permissions.length; i++) {
                if (!checkIsAskPermission(PermissionSetActivity.this, permissions[i])) {
                    granted = false;
                    break;
                }
            }
        }

        // false only if the given permission belongs to this group and is not granted
        public boolean check(String permission) {
            // Example: the storage group with write storage not granted returns false; the
            // location group returns true, because none of its entries matches.
            boolean granted = true;
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equals(permission)) {
                    if (!checkIsAskPermission(PermissionSetActivity.this, permissions[i])) {
                        granted = false;
                        break;
                    }
                }
            }
            return granted;
        }
    }

}
