/*
 * Sets up the uni-app mini-program runtime and the bridge used to talk to it. initUni registers
 * IotUniModule with the Weex engine so page scripts can call native code. It then initializes
 * DCUniMPSDK with a three-item menu and a capsule style, and installs close and event callbacks.
 * The instance also holds a current mini-program reference for callers to read and write.
 */
package com.tordatia.aotapp.uni;

import android.content.Context;

import com.brametix.sdyu_lib.adapter.utils.LogUtils;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXException;

import io.dcloud.feature.sdk.DCSDKInitConfig;
import io.dcloud.feature.sdk.DCUniMPCapsuleButtonStyle;
import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.sdk.Interface.IUniMPOnCloseCallBack;
import io.dcloud.feature.sdk.MenuActionSheetItem;
import io.dcloud.feature.unimp.DCUniMPJSCallback;

import java.util.ArrayList;
import java.util.List;

public class IotUniManager {

    private static String TAG = "IotUniManager";

    public void initUni(Context context) {
        try {
            // A registration failure is logged and ignored, so SDK initialization below still runs
            // even if scripts cannot reach the module.
            boolean res = WXSDKEngine.registerModule("IotUniModule", IotUniModule.class);
            LogUtils.i("registerModule IotUniModule:" + res);
        } catch (WXException e) {
            e.printStackTrace();
        }

        MenuActionSheetItem item1 = new MenuActionSheetItem("关于", "gy");
        MenuActionSheetItem item2 = new MenuActionSheetItem("获取当前页面url", "hqdqym");
        MenuActionSheetItem item3 = new MenuActionSheetItem("跳转到宿主原生测试页面", "gotoTestPage");
        List<MenuActionSheetItem> sheetItems = new ArrayList<>();
        sheetItems.add(item1);
        sheetItems.add(item2);
        sheetItems.add(item3);
        DCUniMPCapsuleButtonStyle capsuleButtonStyle = new DCUniMPCapsuleButtonStyle();
        capsuleButtonStyle.setBackgroundColor("#000000");
        // Disables the capsule and background running, and supplies the menu items, font settings
        // and capsule style built above.
        DCSDKInitConfig config = new DCSDKInitConfig.Builder()
                .setCapsule(false)
                .setEnableBackground(false)
                .setMenuDefFontSize("16px")
                .setMenuDefFontColor("#ff00ff")
                .setMenuDefFontWeight("normal")
                .setMenuActionSheetItems(sheetItems)
                .setCapsuleButtonStyle(capsuleButtonStyle)
                .build();
        DCUniMPSDK.getInstance().initialize(context, config);

        DCUniMPSDK.getInstance().setUniMPOnCloseCallBack(new IUniMPOnCloseCallBack() {
            @Override
            public void onClose(String appId) {
                LogUtils.e("unimp", appId + "被关闭了");
            }
        });
        //设置onUniMPEvent回调
        DCUniMPSDK.getInstance().setOnUniMPEventCallBack(iOnUniMPEventCallBack);

        LogUtils.i("uniapp初始化成功");

    }

    private IUniMP currentUniMP;

    /**
     * Answers every incoming event through the JS callback with the same fixed reply, whatever the
     * event name or data.
     */
    private IOnUniMPEventCallBack iOnUniMPEventCallBack = new IOnUniMPEventCallBack() {
        @Override
        public void onUniMPEventReceive(String event, String data, Object thisObj, DCUniMPJSCallback callBack) {
            LogUtils.d("onUniMPEventReceive    event=" + event);

            callBack.invoke("收到消息");
        }
    };

    public IUniMP getCurrentUniMP() {
        return currentUniMP;
    }

    public void setCurrentUniMP(IUniMP currentUniMP) {
        this.currentUniMP = currentUniMP;
    }

    /**
     * Uses the IUniMP passed in, not the stored currentUniMP field, and returns the SDK's send
     * result.
     */
    public boolean sendUniMPEvent(IUniMP currentUniMP, String event, Object data) {
        return currentUniMP.sendUniMPEvent(event, data);
    }
}
