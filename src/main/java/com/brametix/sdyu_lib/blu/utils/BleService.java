/*
 * Runs one BLE link for a BlueDevice through GattAppService and turns its intent-based callbacks
 * into Blis state and data callbacks. connect() stores the device's UUIDs, reports CONNECTING and
 * starts a 6-second connect timer; any connection_state event cancels that timer, and reaching
 * ISCONNECT starts a repeating receive watchdog. A refreshed event reads and subscribes to the
 * read characteristic, and each read event forwards its bytes. Outgoing bytes are queued and
 * written in chunks of up to 20, with each write result pulling the next chunk. Timer threads and
 * GATT callbacks share connectState, reciveTime and the timer fields.
 */
package com.brametix.sdyu_lib.blu.utils;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;

import com.brametix.sdyu_lib.adapter.utils.ByteBuffUtils;
import com.brametix.sdyu_lib.adapter.utils.LogUtils;
import com.brametix.sdyu_lib.adapter.utils.ble.GattAppService;
import com.brametix.sdyu_lib.blu.BluDeviceConfig;
import com.brametix.sdyu_lib.blu.BlueDevice;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class BleService implements GattAppService.BleLister, BAction {

    private GattAppService mService;

    private BluetoothGattCharacteristic mCharacteristic;
    private UUID serviceUuid, readUuid, writeUuid;
    /**
     * Send queue of 7 × 1024 = 7168 bytes, filled by send() and drained by sendCache().
     */
    private ByteBuffer cacheBytes;
    private Blis blis;
    /**
     * Used until the owner calls setMostWaitTime; BaseBluService replaces it right after connect.
     */
    private int mostWaitTime = 60 * 1000;
    private boolean connect = false;
    private boolean mNotify = false, mIndicate = false;
    private int reconnect = 0;
    /**
     * The one-shot connect timer and the repeating receive watchdog are each held so they can be
     * cancelled.
     */
    private Timer connectTimeOutTimer;
    private Timer detectTimeOutTimer;

    public BleService(Blis blis, Context context) {
        this.blis = blis;
        mService = new GattAppService(this, context);
        mService.init();
        // Flipping the fresh buffer sets limit to 0, so the queue starts with nothing to read.
        cacheBytes = ByteBuffer.allocate(1024 * 7);
        ((Buffer) cacheBytes).flip();
    }

    @Override
    public void setMostWaitTime(int time) {
        this.mostWaitTime = time;
    }


    @Override
    public void setBlis(Blis blis) {
        this.blis = blis;
    }

    /**
     * true restarts a single 6000 ms check, dropping any earlier timer; false only cancels it.
     */
    private void connectTimeOut(boolean start) {
        if (start) {
            if (connectTimeOutTimer != null) {
                connectTimeOutTimer.cancel();
                connectTimeOutTimer = null;
            }
            if (null == connectTimeOutTimer) {
                connectTimeOutTimer = new Timer();
                connectTimeOutTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Only a link still stuck in CONNECTING is torn down; any later state
                        // leaves it alone.
                        if (connectState == BluDeviceConfig.CONNECTING) {
                            LogUtils.e("蓝牙4.0连接超时");
                            disConnect();
                            setState(BluDeviceConfig.NOTCONNECT);
                            connectTimeOutTimer = null;
                        }
                    }
                }, 6000);
            }
        } else {
            if (connectTimeOutTimer != null) {
                connectTimeOutTimer.cancel();
                connectTimeOutTimer = null;
            }
        }

    }

    private long reciveTime;

    /**
     * Restarts the watchdog and marks now as the last receive time, so a fresh connection gets the
     * full wait.
     */
    private void detectionReviceTimeOut() {
        if (detectTimeOutTimer != null)
            detectTimeOutTimer.cancel();
        detectTimeOutTimer = new Timer();
        reciveTime = System.currentTimeMillis();
        // Checks once a second, starting after one second.
        detectTimeOutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Example: with mostWaitTime at 3,600,000, the link drops on the first tick after
                // more than an hour without data; disConnect cancels this timer, so it reports
                // only once.
                if (System.currentTimeMillis() - reciveTime > mostWaitTime) {
                    LogUtils.e("蓝牙4.0超时接收");
                    disConnect();
                    setState(BluDeviceConfig.NOTCONNECT);
                }
            }
        }, 1000, 1000);
    }

    @Override
    public void reciveBleMessage(Intent intent) {
        if (intent.getAction().equals("com.broadcom.gatt.connection_state")) {
            connect = intent.getBooleanExtra("CONNECTED", false);
            int status = intent.getIntExtra("STATUS", 0);

            // Reaching ISCONNECT also starts the receive watchdog through setState.
            if (connect) {
                LogUtils.d("当前蓝牙4.0设备已经连接");
                setState(BluDeviceConfig.ISCONNECT);

            } else {
                // While disconnected, STATE_DISCONNECTED counts as a failure and STATE_CONNECTING as
                // still connecting; other values change nothing.
                if (status == BluetoothProfile.STATE_DISCONNECTED) {
                    disConnect();
                    setState(BluDeviceConfig.NOTCONNECT);

                    LogUtils.e("当前蓝牙4.0设备无法连接");
                } else if (status == BluetoothProfile.STATE_CONNECTING) {
                    setState(BluDeviceConfig.CONNECTING);
                }
            }
            // Any connection_state event, even CONNECTING, cancels the 6-second connect timer.
            connectTimeOut(false);

        } else if (intent.getAction().equals("com.broadcom.gatt.refreshed")) {
            // Looks up the characteristic by the service and read UUIDs taken from the device in
            // connect().
            mCharacteristic = mService.getCharacteristic(serviceUuid, readUuid);
            if (mCharacteristic != null) {
                if ((mCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) != 0) {
                    mService.readCharacteristic(mCharacteristic);
                    LogUtils.d("readCharacteristic");
                }
                // Notify is preferred; indicate is tried only when the characteristic cannot
                // notify.
                if ((mCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    setNotify(true);
                    LogUtils.d("setNotify");
                } else if ((mCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
                    setIndicate(true);
                    LogUtils.d("setIndicate");
                }
            }

        } else if (intent.getAction().equals("com.broadcom.gatt.read")) {
            // Empty or missing values are ignored and do not refresh the watchdog.
            byte[] values = intent.getByteArrayExtra("VALUE");
            if (values != null && values.length > 0) {
                // Each non-empty packet resets the watchdog's idle time.
                reciveTime = System.currentTimeMillis();
                StringBuilder sb = new StringBuilder(values.length);
                int len = values.length;
                for (int i = 0; i < len; i++) {
                    sb.append(String.format("%02X ", values[i]));
                }
                if (null != blis) {
                    blis.reciveBlu(values, values.length);
                }
            }
        }
    }

    @Override
    public void sendOK(int length) {
        sendCache();
    }

    @Override
    public void sendFail() {
        sendCache();
    }

    // 每次最多发送20字节
    private void sendCache() {
        byte data[] = null;
        // If the write characteristic is not found, the queued bytes stay in the cache for a later
        // attempt.
        final BluetoothGattCharacteristic characteristic = mService.getCharacteristic(serviceUuid, writeUuid);
        if (characteristic == null) {
            LogUtils.e("send data characteristic == null writeUuid:" + writeUuid);
            return;
        }
        // Example: 45 queued bytes go out as 20, 20 and 5; the first chunk is sent from send() and
        // each later one after a write result.
        if (ByteBuffUtils.getSize(cacheBytes) >= 20) {
            data = ByteBuffUtils.getBytes(cacheBytes, 20);
        } else {
            if (ByteBuffUtils.getSize(cacheBytes) > 0) {
                data = ByteBuffUtils.getBytes(cacheBytes, ByteBuffUtils.getSize(cacheBytes));
            } else {
                return;
            }
        }
        LogUtils.d("send size= " + data.length);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            builder.append(String.format("%x ", data[i]));
        }
        LogUtils.d("发送: " + builder.toString());
        characteristic.setValue(data);
        mService.writeCharacteristic(characteristic);
    }

    private void setNotify(boolean notify) {
        // Subscribes only while connected and once the characteristic is found; otherwise the flag
        // is reset to false.
        if (connect && mService != null) {
            if (mCharacteristic != null) {
                mNotify = notify;
                mService.enableNotification(true, mCharacteristic);
                return;
            }
        }
        mNotify = false;
    }

    private void setIndicate(boolean indicate) {
        if (connect && mService != null) {
            if (mCharacteristic != null) {
                mIndicate = indicate;
                mService.enableIndication(indicate, mCharacteristic);
                return;
            }
        }
        mIndicate = false;
    }

    /**
     * Separate from the owner's state and unfiltered; the connect-timeout task reads it from the
     * timer thread.
     */
    private int connectState = BluDeviceConfig.NOTCONNECT;

    /**
     * Every call is forwarded, even repeats, and BaseBluService drops the duplicates.
     */
    private void setState(int state) {
        this.connectState = state;
        if (state == BluDeviceConfig.ISCONNECT) {
            detectionReviceTimeOut();
        }
        if (null != blis) {
            blis.bluConenctState(state);
        }
    }

    /**
     * Closes the GATT connection and stops the watchdog; the connect timer is handled by
     * connectTimeOut.
     */
    private void cancellAllConnect() {
        if (mService != null) {
            mService.disconnect();
            mService.close();
        }
        if (null != detectTimeOutTimer) {
            detectTimeOutTimer.cancel();
        }
        detectTimeOutTimer = null;
    }

    @Override
    public void send(byte[] data) {
        send(data,data.length);
    }
    @Override
    public void send(byte[] data,int length){
        // Data is queued first, so calls made during a pending write add to the queue that later
        // results drain.
        ByteBuffUtils.addBytes(cacheBytes, data,length);
        LogUtils.d("蓝牙4.0发送缓存添加数据量大小:" + length);
        LogUtils.d("蓝牙4.0发送缓存数据量大小:" + ByteBuffUtils.getSize(cacheBytes));
        sendCache();
    }

    @Override
    public void connect(BlueDevice blueDevice) {
        serviceUuid = blueDevice.getServiceUuid();
        readUuid = blueDevice.getReadUuid();
        writeUuid = blueDevice.getWriteUuid();
        // CONNECTING is set before the timer starts, so the timeout check sees it.
        setState(BluDeviceConfig.CONNECTING);
        reconnect = 0;
        // The timer starts before the connect call, so a connect that never produces an event
        // still ends after 6 seconds.
        connectTimeOut(true);
        mService.connect(blueDevice.getBlueMac());
    }

    @Override
    public void disConnect() {
        cancellAllConnect();
    }
}
