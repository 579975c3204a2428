/*
 * Carries one property value of one device: which device, which property identifier, and the
 * value. The value is held as a String whatever the data type of the property is.
 */
package com.tordatia.aotapp.data.device;

import com.tordatia.aotapp.config.annotations.ApiModelProperty;

/**
 * The current value of one property of a device.
 */
public class DeviceData {
    @ApiModelProperty("设备ID")
    private String deviceId;
    /**
     * The identifier is the key of that property in the thing model of the device's product.
     */
    @ApiModelProperty("属性标识")
    private String identifier;
    @ApiModelProperty("属性值")
    private String value;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
