/*
 * Concrete device service that logs each packet it receives as hex. It turns every state change
 * into a local broadcast carrying the new connectState. The listener is set in the constructor, so
 * state changes are reported from the first connect onward.
 */
package com.brametix.sdyu_lib.blu;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brametix.sdyu_lib.adapter.utils.LogUtils;

public class DemoBluService extends BaseBluService {
    private Context context;
    private LocalBroadcastManager localBroadcastManager;

    public DemoBluService(Context context) {
        super(context);
        this.context = context;
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
        //监听设备的连接状态，可以换成广播
        setListener(new MsgListener() {
            @Override
            public void onDeviceState(BlueDevice blueDevice, int state) {
                //设备连接状态
                LogUtils.i(String.format("设备:%s 连接状态改变:%d", null == blueDevice ? null : blueDevice.getBlueName(), state));
                sendMsg();
            }
        });
    }

    @Override
    public void reciveBlu(byte[] data, int len) {
        StringBuilder builder = new StringBuilder();
        // Only the first len bytes are logged; %x on a byte prints it unsigned and unpadded, so -1
        // prints "ff" and 10 prints "a".
        for (int i = 0; i < len; i++) {
            builder.append(String.format("%x ", data[i]));
        }
        LogUtils.d("收到数据: " + builder.toString());
    }

    private void sendMsg() {
        // LocalBroadcastManager delivers the intent only to receivers in this app process that are
        // registered for this action string.
        Intent intent = new Intent("org.shan.smartwatch.service.GunBluService.LOCAL_BROADCAST");
        intent.putExtra("connectState", this.connectState);
        localBroadcastManager.sendBroadcast(intent);
    }
}
