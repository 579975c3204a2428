/*
 * Holds the UUIDs of one BLE GATT service and its two characteristics: one written without
 * response, one delivering notifications.
 */
package com.tordatia.aotapp.config;

import java.util.UUID;

public class DeviceUUid {
    //服务UUID
    public static UUID Service_UUID = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E");
    //写数据(无响应)
    public static UUID WRITE_NO_ESPONSE_UUID = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E");
    //接收通知
    public static UUID NOTIFY_UUID = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E");
}
