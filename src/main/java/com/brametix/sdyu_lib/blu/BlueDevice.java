/*
 * Plain holder for one target device: MAC, name, BLE flag, and the GATT service, read and write
 * UUIDs that BleService uses to find its characteristics. It also offers a static helper that
 * matches a name prefix.
 */
package com.brametix.sdyu_lib.blu;

import android.text.TextUtils;

import java.util.UUID;

public class BlueDevice {
    private String blueMac;
    private String blueName;
    /**
     * Chooses the transport: true makes BaseBluService build a BleService, false a BluService.
     */
    private boolean ble;
    private UUID serviceUuid;

    public String getBlueName() {
        return blueName;
    }

    public void setBlueName(String blueName) {
        this.blueName = blueName;
    }

    public String getBlueMac() {
        return blueMac;
    }

    public void setBlueMac(String blueMac) {
        this.blueMac = blueMac;
    }
    public boolean isBle() {
        return ble;
    }
    public void setBle(boolean ble) {
        this.ble = ble;
    }

    public UUID getServiceUuid() {
        return serviceUuid;
    }

    public void setServiceUuid(UUID serviceUuid) {
        this.serviceUuid = serviceUuid;
    }

    public UUID getReadUuid() {
        return readUuid;
    }

    public void setReadUuid(UUID readUuid) {
        this.readUuid = readUuid;
    }

    public UUID getWriteUuid() {
        return writeUuid;
    }

    public void setWriteUuid(UUID writeUuid) {
        this.writeUuid = writeUuid;
    }

    private UUID readUuid;
    private UUID writeUuid;

    /**
     * Returns 0 for every name; the argument is ignored.
     */
    public int getType(String blueName){
        return 0;
    }

    //名字和前缀做比较
    public static boolean nameEqualType(String blueName, String prefix){
        boolean flag=false;
        if (TextUtils.isEmpty(blueName)){
            return flag;
        }
        flag = blueName.startsWith(prefix);
        return flag;
    }
}
