package com.tordatia.aotapp.data.device.devicemodel;

import com.tordatia.aotapp.config.annotations.ApiModelProperty;

import java.util.Map;

/**
 * Thing model of a product: the data type of each property.
 */
public class DeviceModel {
    private Integer id;
    @ApiModelProperty("产品Key")
    private String productKey;
    /**
     * Keyed by the property identifier, e.g. "DeviceState".
     */
    @ApiModelProperty("属性的数据类型")
    private Map<String, DataType> properties;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public Map<String, DataType> getProperties() {
        return properties;
    }

    public void setProperties(Map<String, DataType> properties) {
        this.properties = properties;
    }
}
