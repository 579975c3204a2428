/*
 * Describes one home: its id, name, type and city, its rooms, and a separate list of devices that
 * sit in no room. Every field is a plain getter and setter pair with no default, so either list
 * may be null.
 */
package com.tordatia.aotapp.data.device;

import com.tordatia.aotapp.config.annotations.ApiModelProperty;

import java.util.List;

/**
 * A home with its rooms and the devices outside any room.
 */
public class Home {
    /**
     * Boxed, so it is null until set.
     */
    private Integer id;
    @ApiModelProperty("家庭名称")
    private String homeName;
    /**
     * "share" marks a home shared with this account.
     */
    @ApiModelProperty("家庭类型")
    private String homeType;
    @ApiModelProperty("所在城市")
    private String cityName;
    @ApiModelProperty("房间列表")
    private List<HomeRoom> roomList;
    @ApiModelProperty("未分配房间的设备")
    private List<DevDeviceVo> noRoomDevices;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public String getHomeType() {
        return homeType;
    }

    public void setHomeType(String homeType) {
        this.homeType = homeType;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * The room list and the no-room device list are stored and returned as given, not copied, so a
     * change to a returned list changes the home.
     */
    public List<HomeRoom> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<HomeRoom> roomList) {
        this.roomList = roomList;
    }

    public List<DevDeviceVo> getNoRoomDevices() {
        return noRoomDevices;
    }

    public void setNoRoomDevices(List<DevDeviceVo> noRoomDevices) {
        this.noRoomDevices = noRoomDevices;
    }
}
