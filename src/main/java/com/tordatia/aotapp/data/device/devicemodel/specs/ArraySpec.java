package com.tordatia.aotapp.data.device.devicemodel.specs;

import com.tordatia.aotapp.data.device.devicemodel.DataType;

/**
 * Specs of an array: its size and the data type of every element.
 */
public class ArraySpec {
    private Integer size;
    private DataType item;

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public DataType getItem() {
        return item;
    }

    public void setItem(DataType item) {
        this.item = item;
    }
}
