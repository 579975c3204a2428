/*
 * Debug screen for checking device features. On creation it asks for location, Bluetooth, storage
 * and Wi-Fi permissions, gets the system WifiManager and calls clodUni. Each button, wired through
 * TestActivity_ViewBinding, does one check: show a toast, log the JPush registration id, print a
 * Wi-Fi scan, or open Bluetooth or Wi-Fi through an IotUniModule. initParam also requests the
 * app's permissions through PermissionUtils.
 */
package com.tordatia.aotapp.ui.test;

import android.Manifest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.brametix.sdyu_lib.adapter.utils.LogUtils;
import com.tordatia.aotapp.R;
import com.tordatia.aotapp.ui.BaseIotActivity;
import com.tordatia.aotapp.uni.IotUniModule;
import com.tordatia.aotapp.utils.IotToastUtils;
import com.tordatia.aotapp.utils.PermissionUtils;
import com.tordatia.aotapp.utils.WifiManagerUtils;

import io.dcloud.feature.uniapp.common.UniSDKInstance;

import java.util.List;

public class TestActivity extends BaseIotActivity {

    WifiManager mWifiManager;

    /**
     * The full set asked for together in onCreate. The Wi-Fi scan and the Bluetooth calls depend
     * on these being granted.
     */
    private String[] permissionArray = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADMIN,Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_STATE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        askMultiplePermission(permissionArray);
        // Taken from the application context rather than the activity, so the manager does not
        // hold on to this screen. It must be set before the btn_get_wifi case can run.
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        clodUni();

    }

    /**
     * These ids must match the views that TestActivity_ViewBinding looks up. An id in one place
     * but not the other is never dispatched here.
     */
    @OnClick({R.id.btn_get_wifi,R.id.jump,R.id.jump_nuv,R.id.push,R.id.openBle,R.id.openWifi})
    public void onViewClick(View v){
        switch (v.getId()){
            case R.id.jump:
                IotToastUtils.showMessage("测试");
                break;
            case R.id.jump_nuv:
                IotToastUtils.showToast("测试");
                break;
            case R.id.push:
                LogUtils.i("registrationID:"+JPushInterface.getRegistrationID(getApplicationContext()));
                break;
            case R.id.btn_get_wifi:
                // Prints whether Wi-Fi is enabled, then the whole scan list, then each network's
                // SSID and signal level in dBm.
                System.out.println("wifi是否打开:"+ (mWifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED));
                List<ScanResult> wifiList = WifiManagerUtils.getWifiList(mWifiManager);
                System.out.println(wifiList);
                for (ScanResult scanResult : wifiList) {
                    System.out.println(scanResult.SSID+"-----"+scanResult.level);
                }
                break;
            case R.id.openBle:
                // A new module is made on every click, and it is given a UniSDKInstance wrapping
                // this activity before openBle is called. The openWifi case below follows the same
                // pattern.
                IotUniModule iotUniModule = new IotUniModule();
                iotUniModule.mUniSDKInstance = new UniSDKInstance(this);
                iotUniModule.openBle();
                break;
            case R.id.openWifi:
                IotUniModule iotUniModule1 = new IotUniModule();
                iotUniModule1.mUniSDKInstance = new UniSDKInstance(this);
                iotUniModule1.openWifi();
                break;
            default:
                break;

        }
    }


    @Override
    public int getLayout() {
        return R.layout.activity_test;
    }

    @Override
    public void initParam() {
        PermissionUtils.getAppPermissions(this);
    }
}
