/*
 * Holds one room: its name, id, owning home id and the device records placed in it. Accessors
 * store and return values directly.
 */
package com.tordatia.aotapp.data.device;

import com.tordatia.aotapp.config.annotations.ApiModelProperty;

import java.util.List;

public class HomeRoom {
    @ApiModelProperty("房间名称")
    private String roomName;
    /**
     * id is a primitive int and reads 0 when unset, while homeId is an Integer and reads null.
     */
    private int id;
    @ApiModelProperty("家庭ID")
    private Integer homeId;

    /**
     * The list holds DevDeviceVo entries. The getter returns the same List reference that the
     * setter stored, so changes made through it show up in this object, and it is null until set.
     */
    @ApiModelProperty("该家庭下的房间数量")
    private List<DevDeviceVo> devDeviceVos;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public Integer getHomeId() {
        return homeId;
    }

    public void setHomeId(Integer homeId) {
        this.homeId = homeId;
    }

    public List<DevDeviceVo> getDevDeviceVos() {
        return devDeviceVos;
    }

    public void setDevDeviceVos(List<DevDeviceVo> devDeviceVos) {
        this.devDeviceVos = devDeviceVos;
    }
}
