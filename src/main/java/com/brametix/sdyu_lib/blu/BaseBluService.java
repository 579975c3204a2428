/*
 * Holds the device-service logic shared by concrete services: it is driven through
 * DeviceServiceLis and is also the Blis callback target of the transport it creates. connect()
 * checks the adapter, the bound device and the radio, then swaps any existing BAction for a
 * BleService or BluService and starts it. The transport reports back through bluConenctState,
 * which goes to setState, and through reciveBlu, which subclasses supply. setState passes only
 * real state changes on to the MsgListener, so a listener must be set before the first change or
 * any ask().
 */
package com.brametix.sdyu_lib.blu;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.brametix.sdyu_lib.adapter.utils.LogUtils;
import com.brametix.sdyu_lib.adapter.utils.ToastUtil;
import com.brametix.sdyu_lib.blu.utils.BAction;
import com.brametix.sdyu_lib.blu.utils.BleService;
import com.brametix.sdyu_lib.blu.utils.Blis;
import com.brametix.sdyu_lib.blu.utils.BluService;

public abstract class BaseBluService implements DeviceServiceLis, Blis {
    protected BluetoothAdapter mBluetoothAdapter;
    protected BlueDevice mBlueDevice;
    private Context context;
    /**
     * Last state reported by the transport; it starts as NOTCONNECT and is only changed through
     * setState.
     */
    protected int connectState = BluDeviceConfig.NOTCONNECT;
    protected MsgListener msgListener;
    /**
     * Current transport link, or null when none is open; each connect replaces it and
     * disBluConnect clears it.
     */
    protected BAction bAction;

    public BaseBluService(Context context) {
        this.context = context;
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    @Override
    public void bluConenctState(int status) {
        setState(status);
    }

    @Override
    public void setListener(MsgListener msgListener) {
        this.msgListener = msgListener;
    }

    @Override
    public void setBlueDevice(BlueDevice blueDevice) {
        // A different MAC while still connected or connecting drops the old link first, so two
        // devices are never held at once.
        if (null != mBlueDevice && !mBlueDevice.getBlueMac().equals(blueDevice.getBlueMac()) && connectState != BluDeviceConfig.NOTCONNECT) {
            disBluConnect(); //断开原来的设备
        }
        this.mBlueDevice = blueDevice;
    }

    @Override
    public void ask() {
        LogUtils.d("=================ask================");
        // Re-sends the current state even if it has not changed, unlike setState.
        msgListener.onDeviceState(mBlueDevice, connectState);
    }

    @Override
    public void connect() {
        if (null == mBlueDevice) {
            LogUtils.e("mBlueDevice == null  未设置连接的多惨设备");
            return;
        }
        startBluConnect();
    }

    protected void startBluConnect() {
        if (null == mBluetoothAdapter) {
            ToastUtil.showMessage("本机不支持蓝牙");
            return;
        }
        if (null == mBlueDevice) {
            ToastUtil.showMessage("未绑定设备,请先绑定设备");
            return;
        }
        // When the radio is off, this only asks it to turn on and returns; connect() has to be
        // called again once it is enabled.
        if (!mBluetoothAdapter.isEnabled()) { //未打开
            mBluetoothAdapter.enable();
            ToastUtil.showMessage("蓝牙未打开");
            return;
        }
        // The old link is closed and then detached, so its late callbacks cannot change this
        // service's state.
        if (null != bAction)
            bAction.disConnect();
        if (null != bAction)
            bAction.setBlis(null);
        // The isBle flag alone picks the transport: BLE goes through GATT and classic goes through
        // the adapter.
        if (mBlueDevice.isBle())
            bAction = new BleService(this, context);
        else
            bAction = new BluService(this, mBluetoothAdapter);
        bAction.connect(mBlueDevice);
        // The wait time is passed after connect() starts; BleService reads it again on each
        // watchdog tick, so it still takes effect.
        bAction.setMostWaitTime(getMostWaitTime());
    }


    /********** 发送消息 start **********/
    @Override
    public void send(byte[] data) {
        send(data, data.length);
    }

    @Override
    public void send(byte[] data, int length) {
        if (null != bAction)
            bAction.send(data, length);
    }

    @Override
    public void disBluConnect() {
        if (null == this.bAction)
            return;
        LogUtils.i("断开蓝牙连接");
        if (null != bAction)
            bAction.disConnect();
        // Detached so the old link's late callbacks no longer reach this service.
        bAction.setBlis(null);
        bAction = null;
        setState(BluDeviceConfig.NOTCONNECT);
    }

    protected void setState(int state) {
        // Duplicate reports are dropped; for example, CONNECTING sent twice reaches the listener
        // once.
        if (this.connectState == state)
            return;
        LogUtils.d("BaseBluService setState:" + state);
        this.connectState = state;
        msgListener.onDeviceState(mBlueDevice, state);
    }

    /****** 获取超时时间 **********/
    public int getMostWaitTime() {
        // 3600 × 1000 = 3,600,000 ms, one hour without received data; subclasses may override it.
        return 3600 * 1000;
    }

}
