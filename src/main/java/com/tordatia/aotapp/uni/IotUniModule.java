/*
 * Native module that uni-app scripts call under the name IotUniModule. Scripts call syncFunc or
 * asyncFunc with an options object whose "key" selects an action. The actions read the login
 * token, scan Wi-Fi, open Wi-Fi, Bluetooth or notification settings, create a device shortcut,
 * query notification permission, or record a newly created home. gotoPage and gotoLogin start
 * native activities from the uni-app instance's context. Results go back as fastjson objects;
 * actions with no result return an empty object.
 */
package com.tordatia.aotapp.uni;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.core.graphics.drawable.IconCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brametix.sdyu_lib.adapter.utils.LogUtils;
import com.brametix.sdyu_lib.adapter.utils.StringUtils;
import com.brametix.sdyu_lib.base.BaseAppcation;
import com.tordatia.aotapp.R;
import com.tordatia.aotapp.app.IotApp;
import com.tordatia.aotapp.data.RepositoryFactory;
import com.tordatia.aotapp.data.user.source.UserSource;
import com.tordatia.aotapp.ui.main.MainActivity;
import com.tordatia.aotapp.ui.mime.LoginActivity;
import com.tordatia.aotapp.ui.mime.UserPresenter;
import com.tordatia.aotapp.utils.ShortCutHelp;
import com.tordatia.aotapp.utils.WifiManagerUtils;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IotUniModule extends UniModule {

    String TAG = "IotUniModule";
    UserPresenter userPresenter = new UserPresenter(null);

    /**
     * Only getWifiList is handled. For a missing callback, an empty key or any other key, the
     * method returns without invoking the callback, so the script gets no reply.
     */
    @UniJSMethod(uiThread = true)
    public void asyncFunc(JSONObject options, UniJSCallback callback) {
        JSONObject data = new JSONObject();
        String key = options.getString("key");
        if (callback == null || StringUtils.isEmpty(key)) return;
        switch (key) {
            //扫描wifi
            case "getWifiList":
                data.put("result", getWifiList());
                callback.invoke(data);
                break;
        }
    }

    // 需要同步返回的方法使用@UniJSMethod(uiThread = false);
    @UniJSMethod(uiThread = false)
    public JSONObject syncFunc(JSONObject options) {
        UserSource userSource = RepositoryFactory.getInstance().getUserSource();
        LogUtils.i("syncFunc:" + options.toJSONString());
        JSONObject data = new JSONObject();
        String key = options.getString("key");
        if (!StringUtils.isEmpty(key)) {
            switch (key) {
                //去登录页面
                case "goToLogin":
                    gotoLogin();
                    break;
                case "getToken":
                    data.put("token", userSource.getToken());
                    // result is set to true whatever token the source returns.
                    data.put("result", true);
                    break;
                //扫描wifi
                case "getWifiList":
                    data.put("result", getWifiList());
                    break;
                //打开wifi
                case "openWifi":
                    openWifi();
                    break;
                //打开蓝牙
                case "openBle":
                    openBle();
                    break;
                //创建快捷方式
                case "createShortCut":
                    data.put("result", createShortCut(options));
                    break;
                //创建家庭页面创建新家庭
                case "createHome":
                    // Stores the id for a read-once pickup through IotUniModuleMsg rather than
                    // acting on it now; native code collects it later with getCreateHomeId.
                    Integer homeId = options.getInteger("homeId");
                    IotUniModuleMsg.getInstance().setCreateHomeId(homeId);
                    break;
                //查询通知开关
                case "askNotification":
                    data.put("result", askNotification());
                    break;
                //打开通知设置
                case "goToSetNotification":
                    goToSetNotification();
                    break;
            }
        }
        // 返回值中可能含有token，日志只输出字段名
        Log.e(TAG, "syncFunc worked --" + options.toJSONString() + "   return keys:" + data.keySet());
        return data;
    }

    //跳转到原生页面
    @UniJSMethod(uiThread = true)
    public void gotoPage(JSONObject object) {
        LogUtils.i("gotoPage:" + JSON.toJSONString(object));
        // Only "main" and "login" open a screen; any other page value is logged and ignored. Both
        // branches skip the jump when no uni-app instance is attached.
        String page = object.get("page").toString();
        if (page.equals("main")) {
            //跳回原生页面
            if (mUniSDKInstance != null) {
                LogUtils.i("jump main");
                Intent intent = new Intent(mUniSDKInstance.getContext(), MainActivity.class);
                mUniSDKInstance.getContext().startActivity(intent);
            }
        } else if (page.equals("login")) {
            if (mUniSDKInstance != null) {
                LogUtils.i("jump login");
                Intent intent = new Intent(mUniSDKInstance.getContext(), LoginActivity.class);
                mUniSDKInstance.getContext().startActivity(intent);
            }
        }
    }

    //打开原生登录页面
    @UniJSMethod(uiThread = true)
    public void gotoLogin() {
        // Unlike gotoPage, this method does not check mUniSDKInstance, so it must only be called
        // while the module is attached to an instance.
        Intent intent = new Intent(mUniSDKInstance.getContext(), LoginActivity.class);
        mUniSDKInstance.getContext().startActivity(intent);

    }

    //创建快捷方式
    private boolean createShortCut(JSONObject obj) {
        BaseAppcation context = IotApp.getInstance();
        String deviceName = obj.getString("deviceName");
        String productKey = obj.getString("productKey");
        String text = obj.getString("noteName");
        Map<String, String> params = new HashMap<>();
        params.put("deviceName", deviceName);
        params.put("productKey", productKey);
        // The shortcut id is productKey followed by deviceName, so "pk1" and "devA" give
        // "pk1devA". noteName becomes the visible label, both identifiers travel as extras, and
        // the method returns whatever ShortCutHelp reports.
        return ShortCutHelp.createDevice(context, productKey + deviceName, text, IconCompat.createWithResource(context, R.mipmap.ic_kongqi_cut).toIcon(context), params);

    }

    //获取wifi列表数据
    private JSONObject getWifiList() {
        JSONObject data = new JSONObject();
        IotApp app = IotApp.getInstance();
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        //判断当前wifi是否开启
        if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
            data.put("wifistate", true);
        } else {
            data.put("wifistate", false);
        }
        final WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo != null) {
            // connectionWifi is omitted when the manager returns no connection info.
            data.put("connectionWifi", wifiInfo.getSSID());
        }

        List<ScanResult> results = WifiManagerUtils.getWifiList(wifiManager);
        System.out.println(results);
        JSONArray array = new JSONArray();
        data.put("wifilist", array);
        // Each scan result becomes {ssid, bssid, level}, where level is the signal strength in
        // dBm; for example, -55 is stronger than -80.
        for (ScanResult result : results) {
            LogUtils.i(result.SSID + "-----" + result.level);
            JSONObject item = new JSONObject();
            //热点名称
            item.put("ssid", result.SSID);
            item.put("bssid", result.BSSID);
            //强度，rssi
            item.put("level", result.level);
            array.add(item);
        }
        return data;
    }

    //打开蓝牙
    public void openBle() {
        // Uses the Bluetooth adapter's request-enable action with startActivity rather than
        // startActivityForResult, so whether the user agreed is not reported back.
        Intent intent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
        mUniSDKInstance.getContext().startActivity(intent);
        LogUtils.i("打开蓝牙");
    }

    //打开wifi
    public void openWifi() {
        final Intent intent = new Intent();
        // Opens the system Wi-Fi network picker; like openBle, it returns before the user chooses.
        intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
        mUniSDKInstance.getContext().startActivity(intent);
        LogUtils.i("跳转到wifi页面");
    }


    public boolean askNotification() {
        IotApp context = IotApp.getInstance();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reports the system's app-level notification switch for this package.
        return manager.areNotificationsEnabled();
    }

    //打开app通知设置
    public void goToSetNotification() {
        IotApp app = IotApp.getInstance();
        Intent intent = new Intent();
        //8.0及以上Android8.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, app.getPackageName());
        }
        //5.0及以上Android5.0
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", app.getPackageName());
            intent.putExtra("app_uid", app.getApplicationInfo().uid);
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", app.getPackageName(), null);
            intent.setData(uri);
        }
        mUniSDKInstance.getContext().startActivity(intent);
    }
}
