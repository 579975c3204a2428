/*
 * Keeps one classic Bluetooth RFCOMM link to a device and reports its state through blis. connect
 * starts a ConnectThread that makes up to three socket attempts to the device's address; on
 * success it stores the socket streams and calls connectedAction, which starts a reader thread
 * running this object's run loop and then reports ISCONNECT. The reader polls the input stream,
 * hands each chunk to blis.reciveBlu, and drops the link after mostWaitTime milliseconds without
 * data. send writes to the shared output stream, and disConnect stops both threads' loops and
 * closes the socket.
 */
package com.brametix.sdyu_lib.blu.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.brametix.sdyu_lib.adapter.utils.LogUtils;
import com.brametix.sdyu_lib.adapter.utils.ToastUtil;
import com.brametix.sdyu_lib.blu.BluDeviceConfig;
import com.brametix.sdyu_lib.blu.BlueDevice;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Serves both as the BAction used by callers and as the Runnable run by the reader thread that
 * connectedAction creates.
 */
public class BluService implements BAction, Runnable {
    private Blis blis;

    /**
     * Both stay null until a ConnectThread attempt gets them from the connected socket; until then
     * send writes nothing.
     */
    private InputStream mmInStream = null;
    private OutputStream mmOutStream = null;

    private BlueDevice mBlueDevice;

    /**
     * Fixed service-record UUID passed to createRfcommSocketToServiceRecord for every connection
     * attempt.
     */
    private final static UUID SerialPortServiceClass_UUID = UUID
            .fromString("00001101-0000-1000-8000-00805F9B34FB");

    private ConnectThread connectThread;
    private Thread comBluDeviceThread;

    /**
     * Loop flag of run; cancellAllConnect clears it to stop the reader, and run's catch block
     * reads it to tell a lost link from a requested stop.
     */
    private boolean isRunning;

    /**
     * Reused for every read, so blis.reciveBlu gets at most 1000 bytes per call and only the first
     * readCount bytes are new.
     */
    private byte[] readBytes = new byte[1000];

    protected BluetoothAdapter mBluetoothAdapter;

    private BluetoothSocket mmSocket;

    /**
     * Milliseconds of silence allowed before the reader times out; the default 60 * 1000 is 60
     * seconds, or 12,000 empty polls of 5 ms.
     */
    private int mostWaitTime = 60 * 1000;

    public BluService(Blis blis ,BluetoothAdapter mBluetoothAdapter) {
        this.blis = blis;
        this.mBluetoothAdapter = mBluetoothAdapter;
    }

    @Override
    public void send(byte[] bytes) {
        send(bytes, bytes.length);
    }

    @Override
    public void send(byte[] bytes, int size) {

        // A failed write tears the link down and reports NOTCONNECT, so a caller learns of the
        // loss from send too, not only from the reader.
        try {
            if (mmOutStream != null) {
                mmOutStream.write( bytes, 0, size);
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.e("蓝牙2.0发送异常");
            disConnect();
            // 连接失败
            blis.bluConenctState(BluDeviceConfig.NOTCONNECT);
        }
    }

    @Override
    public void setBlis(Blis blis) {
        this.blis = blis;

    }

    @Override
    public void connect(BlueDevice blueDevice) {
        mBlueDevice = blueDevice;
        // The attempt runs on its own thread, so connect returns at once and results arrive only
        // through blis.
        connectThread = new ConnectThread(mBlueDevice.getBlueMac());
        connectThread.start();
    }

    @Override
    public void disConnect() {
        cancellAllConnect();
    }

    @Override
    public void setMostWaitTime(int mostWaitTime) {
        this.mostWaitTime = mostWaitTime;
    }

    private class ConnectThread extends Thread {
        private String address;
        private BluetoothDevice mmDevice;
        /**
         * Cleared by cancel so no further retry starts after the current attempt fails.
         */
        private boolean isRun;

        public ConnectThread(String address) {
            this.address = address;
        }

        @Override
        public void run() {
            if (address != null) {
                LogUtils.i("start connect " + address);
            }

            if (null != blis) {
                // 正在连接
                blis.bluConenctState(BluDeviceConfig.CONNECTING);
            }

            isRun = true;

            // Counts down per failed attempt: 3 to 2 and 1 retry, and the third failure leaves 0,
            // reports NOTCONNECT once, and the next loop check breaks.
            int reConnectTimes = 3;
            while (isRun) {
                if (reConnectTimes <= 0) {
                    break;
                }
                try {
                    mmDevice = mBluetoothAdapter.getRemoteDevice(address);
                    mmSocket = mmDevice
                            .createRfcommSocketToServiceRecord(SerialPortServiceClass_UUID);

                    if (mmSocket != null) {
                        // Blocks until the link is up; a refusal or a close from cancel throws
                        // IOException into the retry branch below.
                        mmSocket.connect();
                    }

                    try {
                        mmInStream = mmSocket.getInputStream();
                        mmOutStream = mmSocket.getOutputStream();
                    } catch (IOException e) {
                        Log.e("BluService",
                                "蓝牙2.0获取输入输出 IO 失败", e
                        );
                        LogUtils.e("蓝牙2.0发送异常");
                        blis.bluConenctState(BluDeviceConfig.NOTCONNECT);
                        // A stream failure ends the thread at once without using the remaining
                        // retries.
                        return;
                    }

                    // 连接成功
                    connectedAction();
                    break;
                } catch (IOException e) {
                    reConnectTimes--;
                    // Each failed socket is closed before the next attempt makes a new one.
                    try {
                        if (mmSocket != null) {
                            mmSocket.close();
                        }
                    } catch (IOException e2) {
                        LogUtils.i("unable to close() socket during connection failure");
                    }
                    if (reConnectTimes > 0) {
                        LogUtils.i(
                                "reConnectTimes = " + reConnectTimes
                        );
                        continue;
                    }
                    LogUtils.e("蓝牙2.0连接失败");
                    if (null != blis) {
                        blis.bluConenctState(BluDeviceConfig.NOTCONNECT);
                    }
                }
            }

            // Reset the ConnectThread because we're done
            synchronized (BluService.this) {
                connectThread = null;
            }
        }

        /**
         * Clears isRun so no retry follows, closes the socket so a blocked connect() throws, then
         * join waits for run to finish.
         */
        public synchronized void cancel() {
            LogUtils.i("cancel connect socket");
            isRun = false;
            try {
                if (mmSocket != null)
                    mmSocket.close();
            } catch (IOException e) {
                LogUtils.i("close() of connect socket failed",
                        e
                );
            }
            try {
                this.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void cancellAllConnect() {

        // Cancel any thread attempting to make a connection; read once, as the thread clears the
        // field itself when it ends.
        ConnectThread thread = connectThread;
        if (thread != null) {
            thread.cancel();
        }

        // Cancel any thread currently running a connection
        if (comBluDeviceThread != null) {
            // The reader checks this flag on its next pass, within about 5 ms while idle.
            isRunning = false;
        }
        comBluDeviceThread = null;

        // Closing the socket also unblocks any read in progress, which then throws into run's
        // catch block with isRunning already false.
        if (mmSocket != null) {
            try {
                mmSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 连接成功
     */
    private void connectedAction() {
        // The reader is started before ISCONNECT is reported, so data may reach blis.reciveBlu
        // before the state callback.
        comBluDeviceThread = new Thread(this);
        comBluDeviceThread.start();
        blis.bluConenctState(BluDeviceConfig.ISCONNECT);
    }

    @Override
    public void run() {
        // Milliseconds since the last data arrived; reset to 0 on each successful poll.
        int waitTime = 0;
        try {
            isRunning = true;
            while (isRunning) {
                // 直到有数据到来
                if (mmInStream.available() > 0) {
                    waitTime = 0;
                    int readCount = mmInStream.read(readBytes);
                    if (readCount > 0) {
                        blis.reciveBlu(readBytes, readCount);
                    }
                } else {
                    Thread.sleep(5);
                    waitTime += 5;
                    // waitTime counts sleep time only, so the real silence before timeout is
                    // somewhat longer than mostWaitTime.
                    if (waitTime >= mostWaitTime) {
                        LogUtils.i(waitTime + "");
                        LogUtils.e("超时等待接收数据");
                        ToastUtil.showMessage("蓝牙数据接收超时");
                        disConnect();
                        blis.bluConenctState(BluDeviceConfig.NOTCONNECT);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A link lost while still running is dropped and reported as failed (3).
            if (isRunning) {
                disConnect();
                blis.bluConenctState(BluDeviceConfig.NOTCONNECT);
            }
        } finally {
            // Reset in every exit path so a later check of isRunning sees the reader as stopped.
            isRunning = false;
        }
    }

}
