/*
 * Drives one Bluetooth LE GATT connection and turns its callbacks into intents for a BleLister.
 * Call init first, then connect with a MAC address. Once the link reports connected, the callback
 * starts service discovery; after the refreshed intent the caller looks up characteristics to
 * read, write or subscribe to. The state field holds the last known link state and is set by
 * connect, disconnect, close and each connection callback.
 */
package com.brametix.sdyu_lib.adapter.utils.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;

import com.brametix.sdyu_lib.adapter.utils.LogUtils;

import java.util.UUID;

/**
 * GATT client for one device. It reports to its BleLister with intents:
 * "com.broadcom.gatt.connection_state" (CONNECTED, and STATUS, the BluetoothProfile state:
 * 0 disconnected, 1 connecting, 2 connected), "com.broadcom.gatt.refreshed" once the services are
 * discovered, and "com.broadcom.gatt.read" (VALUE) for each read or notified value; every finished
 * characteristic write ends in sendOK or sendFail.
 */
public class GattAppService {
    /**
     * This is the standard client characteristic configuration descriptor; setClientConfig writes
     * the enable or disable value to it so the device starts or stops sending.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final BleLister lister;
    private final Context context;
    private BluetoothAdapter adapter;
    private BluetoothGatt gatt;
    /**
     * Written both by the caller's methods and by onConnectionStateChange; disconnect reads it to
     * skip a second disconnect.
     */
    private int state = BluetoothProfile.STATE_DISCONNECTED;

    public GattAppService(BleLister lister, Context context) {
        this.lister = lister;
        this.context = context;
    }

    /**
     * Must run before connect, which uses the adapter set here.
     */
    public void init() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager.getAdapter();
    }

    /**
     * Drops any previous link and connects to the device with this MAC address.
     */
    public void connect(String mac) {
        // Closing first means only one BluetoothGatt is held; without it an earlier client would
        // stay open.
        close();
        state = BluetoothProfile.STATE_CONNECTING;
        // autoConnect false asks for a direct connection now; the results arrive in callback.
        gatt = adapter.getRemoteDevice(mac).connectGatt(context, false, callback);
    }

    public BluetoothGattCharacteristic getCharacteristic(UUID serviceUuid, UUID characteristicUuid) {
        if (gatt == null) {
            return null;
        }
        // Services are known only after discovery, so this gives null before the refreshed intent
        // as well as for a wrong UUID.
        BluetoothGattService service = gatt.getService(serviceUuid);
        return service == null ? null : service.getCharacteristic(characteristicUuid);
    }

    public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (gatt != null) {
            // The value arrives later as a read intent, and only when the read succeeds.
            gatt.readCharacteristic(characteristic);
        }
    }

    /**
     * Writes the characteristic's value; the result comes through sendOK or sendFail.
     */
    public void writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        // When no link exists or the stack refuses the write, only this log line follows; neither
        // sendOK nor sendFail is called.
        if (gatt == null || !gatt.writeCharacteristic(characteristic)) {
            LogUtils.e("writeCharacteristic not started");
        }
    }

    public void enableNotification(boolean enable, BluetoothGattCharacteristic characteristic) {
        setClientConfig(characteristic, enable, enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
    }

    public void enableIndication(boolean enable, BluetoothGattCharacteristic characteristic) {
        setClientConfig(characteristic, enable, enable ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
    }

    private void setClientConfig(BluetoothGattCharacteristic characteristic, boolean enable, byte[] value) {
        if (gatt == null) {
            return;
        }
        // Turns on local delivery of changes; the descriptor write below is what tells the device,
        // and a characteristic without that descriptor gets only the local change.
        gatt.setCharacteristicNotification(characteristic, enable);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
        if (descriptor != null) {
            descriptor.setValue(value);
            gatt.writeDescriptor(descriptor);
        }
    }

    /**
     * Ends the link or the connection attempt; a call while already disconnected does nothing.
     */
    public void disconnect() {
        // State is set before the call so a repeated disconnect returns early; the callback later
        // records the real new state.
        if (gatt != null && state != BluetoothProfile.STATE_DISCONNECTED) {
            state = BluetoothProfile.STATE_DISCONNECTED;
            gatt.disconnect();
        }
    }

    public void close() {
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
        // Reset even when there is no client, so state reads disconnected after every close.
        state = BluetoothProfile.STATE_DISCONNECTED;
    }

    private void sendValue(byte[] value) {
        Intent intent = new Intent("com.broadcom.gatt.read");
        intent.putExtra("VALUE", value);
        lister.reciveBleMessage(intent);
    }

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            // newState is one of the BluetoothProfile values listed above; status, the error code
            // of the change, is not forwarded.
            state = newState;
            Intent intent = new Intent("com.broadcom.gatt.connection_state");
            intent.putExtra("CONNECTED", newState == BluetoothProfile.STATE_CONNECTED);
            intent.putExtra("STATUS", newState);
            lister.reciveBleMessage(intent);
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Discovery starts here on every connect, and its outcome comes to
                // onServicesDiscovered.
                g.discoverServices();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                lister.reciveBleMessage(new Intent("com.broadcom.gatt.refreshed"));
            } else {
                LogUtils.e("onServicesDiscovered status:" + status);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                sendValue(characteristic.getValue());
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            // Notified and indicated values use the same read intent, so the receiver cannot tell
            // them apart from read results.
            sendValue(characteristic.getValue());
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                byte[] value = characteristic.getValue();
                // Reports the number of bytes in the characteristic's value, e.g. 20 for a 20-byte
                // write, or 0 when the value is null.
                lister.sendOK(value == null ? 0 : value.length);
            } else {
                lister.sendFail();
            }
        }
    };

    public interface BleLister {
        void reciveBleMessage(Intent intent);

        void sendOK(int length);

        void sendFail();
    }
}
