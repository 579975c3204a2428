package com.tordatia.aotapp.data.device;

/**
 * Connection state of a device.
 */
public enum DeviceStateEnum {
    ONLINE,
    OFFLINE
}
