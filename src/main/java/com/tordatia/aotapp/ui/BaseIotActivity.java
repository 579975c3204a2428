/*
 * Base activity that binds views, tints the status bar, wires an optional back button and applies
 * the app's language to its context. It opens uni mini-programs through DCUniMPSDK and records the
 * opened instance in the app's uni manager so that clodUni can close it later. Permissions are
 * handled in two steps: askMultiplePermission requests the missing ones and remembers them, and
 * onRequestPermissionsResult reads that list and, when every requested permission was granted,
 * checks that Bluetooth is on.
 */
package com.tordatia.aotapp.ui;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.brametix.sdyu_lib.adapter.utils.LanguageUtil;
import com.brametix.sdyu_lib.adapter.utils.LogUtils;
import com.brametix.sdyu_lib.adapter.utils.ToastUtil;
import com.brametix.sdyu_lib.base.BaseActivity;
import com.tordatia.aotapp.R;
import com.tordatia.aotapp.app.IotApp;
import com.tordatia.aotapp.uni.IotUniUpdateManager;
import com.tordatia.aotapp.utils.StatusBarUtils;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseIotActivity extends BaseActivity {

    protected IotApp iotApp;
    private final int REQUEST_CODE = 1;
    private final int REQUEST_BLE_CODE = 2;

    protected void setTitle(String title){
        TextView titleTv = findViewById(R.id.tv_title);
        if (titleTv != null){
            titleTv.setText(title);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate, so annotated fields resolve against the view hierarchy
        // present once the base class has run.
        ButterKnife.bind(this);
        iotApp = IotApp.getInstance();
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);

        // Layouts without an imgv_back view get no back handler.
        View backView = findViewById(R.id.imgv_back);
        if(backView != null){
            backView.setOnClickListener(v -> {
                onBackPressed();
                LogUtils.i("back");
            });
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // This runs before onCreate, so the iotApp field is still unset and the singleton is
        // fetched directly.
        IotApp app = IotApp.getInstance();
        super.attachBaseContext(LanguageUtil.attachBaseContext(newBase, app.getLanguageType().getLanguage()));
    }

    public IUniMP jump(String path, JSONObject extraData){
        // While an update is in progress no mini-program is opened and callers receive null.
        if (IotUniUpdateManager.updating){
            ToastUtil.showMessage("稍等 正在更新程序...");
            return null;
        }
        return jump(path, "__UNI__APP_ID",extraData);
    }

    public void testJump(){
        DCUniMPSDK.getInstance().getAppVersionInfo("__UNI__APP_ID");
    }

    public IUniMP jump(String path, String appId, JSONObject extraData){
        UniMPOpenConfiguration configuration = new UniMPOpenConfiguration();
        // A null path or extraData leaves the configuration's defaults in place.
        if (path != null){
            configuration.path = path;
        }
        if (extraData != null){
            configuration.extraData = extraData;
        }
        try {
            IUniMP uniMP = DCUniMPSDK.getInstance().openUniMP(this, appId, configuration);
            ((IotApp) IotApp.getInstance()).getIotUniManager().setCurrentUniMP(uniMP);
            return uniMP;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    protected void clodUni() {
        IotApp app = IotApp.getInstance();
        IUniMP uniMP = app.getIotUniManager().getCurrentUniMP();
        if (uniMP != null) {
            // closeUniMP is called while the log message is built, so this line does the closing;
            // removing the log would stop the close.
            LogUtils.i(String.format("关闭小程序: id=%s, page=%s, flag=%s ",
                    uniMP.getAppid(), uniMP.getCurrentPageUrl(),uniMP.closeUniMP()));
            app.getIotUniManager().setCurrentUniMP(null);
        }

    }
    private List<String> needPermission = new ArrayList<>();
    private final int REQUEST_CODE_PERMISSION = 0;
    public boolean askMultiplePermission(String[] permissions ){
        // Rebuilt on each call and read again in onRequestPermissionsResult. Returns true at once
        // when everything is already granted, including for an empty array; otherwise it sends the
        // request and returns false, and the outcome arrives later.
        needPermission = new ArrayList<>();
        // 逐个判断你要的权限是否已经通过
        for(int i = 0; i < permissions.length; i ++){
            if(!checkIsAskPermission(this, permissions[i])){
                needPermission.add(permissions[i]);
            }
        }
        // 申请权限
        if(needPermission.size() > 0){ // 有权限没有通过，需要申请

            ActivityCompat.requestPermissions(this,
                    needPermission.toArray(new String[needPermission.size()]),
                    REQUEST_CODE_PERMISSION);
        }else {
            // 说明权限都已经通过，可以做你想做的事情去
            return true;

        }
        return false;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == REQUEST_CODE_PERMISSION){
            // Needed permissions start as granted and are overwritten by the actual results. E.g.
            // asking for two where one is already granted requests only the other, and if that one
            // is denied the check fails and checkBLE is not run.
            Map<String, Integer> perms = new HashMap<>();
            // 初始化
            for(String s : needPermission){
                perms.put(s, PackageManager.PERMISSION_GRANTED);
            }
            // 填充实际的请求结果
            for (int i = 0; i < permissions.length; i++) {
                perms.put(permissions[i], grantResults[i]);
            }
            // 查看是否有拒绝的权限
            if(checkIsAskPermissionState(perms,permissions)){
           checkBLE();
            }
        }
    }

    public boolean checkBLE() {
        boolean bluetooth = false;
        try {
            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
            // If Bluetooth is off, it starts the enable prompt and returns false, and it returns
            // true only when Bluetooth is already enabled. Any exception, such as one from a
            // device with no adapter, shows a toast and returns false.
            if (!defaultAdapter.isEnabled()) {
                // 蓝牙不可用，请求打开
                Intent request = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(request, REQUEST_BLE_CODE);
            } else {
                bluetooth = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showMessage("请求打开蓝牙异常");
        }
        return bluetooth;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public  boolean checkIsAskPermission(Context context, String permission){
        return ContextCompat.checkSelfPermission(context,permission) ==
                PackageManager.PERMISSION_GRANTED;
    }

    public boolean checkIsAskPermissionState(Map<String,Integer> perms, String[] permissions){
        for(int i = 0; i <permissions.length; i ++){
            // Checks only the names in the given array; a single entry that is not granted makes
            // the result false.
            Integer result = perms.get(permissions[i]);
            if(result != PackageManager.PERMISSION_GRANTED){
                return false;
            }
        }
        return true;
    }
}
