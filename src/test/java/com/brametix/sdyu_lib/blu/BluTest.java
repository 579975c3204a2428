/*
 * Robolectric tests for the Bluetooth service, run through DemoBluService against shadowed
 * adapters, GATT connections and RFCOMM sockets. Each test watches two things: the connection
 * states the service broadcasts locally, collected in states, and the received data it logs under
 * the sdyu tag. The BLE tests give the service a discoverable GATT service and fire the connection
 * callback by hand. The RFCOMM test feeds the shadow socket's input and reads its output. Together
 * they check the order of states, the descriptor value written on connect, how a send is split,
 * and that the link closes on disconnect or after a quiet period.
 */
package com.brametix.sdyu_lib.blu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tordatia.aotapp.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class BluTest {
    /**
     * Every test connects to the device made from this MAC and these three UUIDs, and connectBle
     * looks up the GATT by the same MAC.
     */
    private static final String MAC = "00:11:22:33:44:55";
    private static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID READ = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");

    /**
     * Holds each connectState extra the service broadcasts, in arrival order, with 0 when the
     * extra is absent. JUnit builds a new instance per test, so each test starts with an empty
     * list.
     */
    private final List<Integer> states = Collections.synchronizedList(new ArrayList<>());
    private Application app;
    private BluetoothAdapter adapter;

    @Before
    public void setUp() {
        // Clears logs from earlier tests so waitForLog matches only this test's output. Enabling
        // the adapter lets connect go ahead.
        ShadowLog.clear();
        app = RuntimeEnvironment.getApplication();
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                states.add(intent.getIntExtra("connectState", 0));
            }
        }, new IntentFilter("org.shan.smartwatch.service.GunBluService.LOCAL_BROADCAST"));
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the target device; ble chooses between the GATT path (true) and the RFCOMM socket
     * path (false).
     */
    private static BlueDevice device(boolean ble) {
        BlueDevice device = new BlueDevice();
        device.setBlueMac(MAC);
        device.setBlueName("Nordic_1");
        device.setBle(ble);
        device.setServiceUuid(SERVICE);
        device.setReadUuid(READ);
        device.setWriteUuid(WRITE);
        return device;
    }

    /** The characteristic the device reports on, with its client configuration descriptor. */
    private static BluetoothGattCharacteristic readCharacteristic(int property) {
        BluetoothGattCharacteristic read = new BluetoothGattCharacteristic(READ, property, BluetoothGattCharacteristic.PERMISSION_READ);
        read.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        return read;
    }

    /**
     * Idles the main looper until a log line under the sdyu tag equals text exactly. Like waitFor,
     * it fails after 10 seconds.
     */
    private void waitForLog(String text) {
        TestHost.waitFor(() -> ShadowLog.getLogsForTag("sdyu").stream().anyMatch(l -> l.msg.equals(text)));
    }

    /**
     * connect() makes the shadow record a GATT for MAC. The first recorded GATT is given the
     * service to discover and then told the link is up, which runs the service's connection
     * callback.
     */
    private BluetoothGatt connectBle(DemoBluService service, BluetoothGattService gattService) {
        service.setBlueDevice(device(true));
        service.connect();
        BluetoothGatt gatt = shadowOf(adapter.getRemoteDevice(MAC)).getBluetoothGatts().get(0);
        shadowOf(gatt).addDiscoverableService(gattService);
        shadowOf(gatt).notifyConnection(MAC);
        return gatt;
    }

    @Test
    public void bleLinkSendsInChunksAndReceivesNotifications() {
        // written collects each value set on the write characteristic, which shows how a single
        // send is split.
        List<byte[]> written = new ArrayList<>();
        BluetoothGattService gattService = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic read = readCharacteristic(BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        gattService.addCharacteristic(read);
        gattService.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE) {
            @Override
            public boolean setValue(byte[] value) {
                written.add(value);
                return super.setValue(value);
            }
        });
        DemoBluService service = new DemoBluService(app);
        BluetoothGatt gatt = connectBle(service, gattService);
        // The read characteristic notifies, so connecting writes ENABLE_NOTIFICATION_VALUE to its
        // configuration descriptor.
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, shadowOf(gatt).getLatestWrittenBytes());

        // 45 bytes go out as chunks of 20, 20 and 5. The marker at index 44 lands at index 4 of
        // the last chunk (44 - 40).
        byte[] data = new byte[45];
        data[44] = 7;
        service.send(data);
        assertEquals(Arrays.asList(20, 20, 5), written.stream().map(b -> b.length).toList());
        assertEquals(7, written.get(2)[4]);

        // A notification of {1, 2, -1} is logged as lowercase hex with no leading zeros and a
        // space after each byte, so -1 appears as ff.
        read.setValue(new byte[]{1, 2, -1});
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, read);
        waitForLog("收到数据: 1 2 ff ");

        // Disconnecting closes the GATT. The broadcast states are connecting, connected and not
        // connected, in that order.
        service.disBluConnect();
        TestHost.waitFor(() -> states.size() >= 3);
        assertEquals(Arrays.asList(BluDeviceConfig.CONNECTING, BluDeviceConfig.ISCONNECT, BluDeviceConfig.NOTCONNECT), states);
        assertTrue(shadowOf(gatt).isClosed());
    }

    @Test
    public void listenerHearsAskWithNoDeviceAndOnlyTheChosenLink() {
        DemoBluService service = new DemoBluService(app);
        // ask() with no device set broadcasts NOTCONNECT, which is the first expected state.
        service.ask();
        BluetoothGatt old = connectBle(service, new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY));
        BlueDevice other = device(true);
        other.setBlueMac("00:11:22:33:44:66");
        // Switching to a second device and connecting ends the list with CONNECTING. The old
        // GATT's late disconnect callback adds no state after that.
        service.setBlueDevice(other);
        service.connect();
        shadowOf(old).getGattCallback().onConnectionStateChange(old, 0, BluetoothProfile.STATE_DISCONNECTED);
        idle();
        assertEquals(Arrays.asList(BluDeviceConfig.NOTCONNECT, BluDeviceConfig.CONNECTING, BluDeviceConfig.ISCONNECT,
                BluDeviceConfig.NOTCONNECT, BluDeviceConfig.CONNECTING), states);
    }

    @Test
    public void bleLinkIndicatesAndDropsWhenNothingArrives() {
        // With a 100 ms wait and no data arriving, the test expects the link to drop to NOTCONNECT
        // without any disconnect call.
        DemoBluService service = new DemoBluService(app) {
            @Override
            public int getMostWaitTime() {
                return 100;
            }
        };
        BluetoothGattService gattService = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        gattService.addCharacteristic(readCharacteristic(BluetoothGattCharacteristic.PROPERTY_INDICATE));
        BluetoothGatt gatt = connectBle(service, gattService);
        // A read characteristic that only indicates gets ENABLE_INDICATION_VALUE instead.
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE, shadowOf(gatt).getLatestWrittenBytes());
        TestHost.waitFor(() -> states.size() >= 3);
        assertEquals(Arrays.asList(BluDeviceConfig.CONNECTING, BluDeviceConfig.ISCONNECT, BluDeviceConfig.NOTCONNECT), states);
    }

    @Test
    public void rfcommLinkCarriesBytesBothWays() throws Exception {
        // With the adapter off, connect shows the Bluetooth-off toast, and the adapter ends up
        // enabled. The second connect then opens the RFCOMM link and reaches two states.
        shadowOf(adapter).setEnabled(false);
        DemoBluService service = new DemoBluService(app);
        service.setBlueDevice(device(false));
        service.connect();
        assertEquals("蓝牙未打开", ShadowToast.getTextOfLatestToast());
        assertTrue(adapter.isEnabled());

        service.connect();
        TestHost.waitFor(() -> states.size() >= 2);
        BluetoothDevice remote = adapter.getRemoteDevice(MAC);
        // The test expects this call to return the socket the service connected, which is why the
        // socket reads as connected and its streams carry the service's data.
        BluetoothSocket socket = remote.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        assertTrue(socket.isConnected());

        // Bytes fed into the socket's input reach the service and are logged as "a b0 ".
        shadowOf(socket).getInputStreamFeeder().write(new byte[]{0x0a, (byte) 0xb0});
        waitForLog("收到数据: a b0 ");

        // The length argument limits the write to the first 3 of the 4 bytes.
        service.send(new byte[]{1, 2, 3, 4}, 3);
        InputStream sink = shadowOf(socket).getOutputStreamSink();
        byte[] out = new byte[3];
        assertEquals(3, sink.read(out));
        assertArrayEquals(new byte[]{1, 2, 3}, out);

        // Disconnecting after the three expected states leaves the socket unconnected.
        service.disBluConnect();
        TestHost.waitFor(() -> states.size() >= 3);
        assertEquals(Arrays.asList(BluDeviceConfig.CONNECTING, BluDeviceConfig.ISCONNECT, BluDeviceConfig.NOTCONNECT), states);
        assertFalse(socket.isConnected());
    }
}
