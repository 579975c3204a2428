/*
 * Plain data holder for one device record: product identity, credentials, network endpoint,
 * firmware, timestamps, state, and the user, room and home-page placement values. Every field has
 * a getter and setter that store or return the value directly, with no validation, copying or
 * derived values. Boxed Integer and Long fields stay null until set. The three boolean fields are
 * primitives that start as false. The ApiModelProperty annotations carry the field labels, and id,
 * roomName and share have none.
 */
package com.tordatia.aotapp.data.device;

import com.tordatia.aotapp.config.annotations.ApiModelProperty;

/**
 * 设备
 */
public class DevDeviceVo {

    /**
     * productId is a boxed Integer, so it reads as null when the value was never supplied, unlike
     * the primitive booleans further down.
     */
    @ApiModelProperty("产品ID")
    private Integer productId;
    @ApiModelProperty("产品名称")
    private String productName;
    @ApiModelProperty("产品Key")
    private String productKey;
    @ApiModelProperty("设备密匙")
    private String deviceSecret;
    /**
     * deviceRegion keeps the raw Integer code rather than an enum type, so any mapping to a named
     * region is done outside this class.
     */
    @ApiModelProperty("设备地域(枚举")
    private Integer deviceRegion;
    @ApiModelProperty("节点类型()")
    private String nodeType;
    @ApiModelProperty("设备名称MAC地址")
    private String deviceName;
    /**
     * verifyMethod likewise keeps its enumerated value as a raw String, with no check here that it
     * is a known value.
     */
    @ApiModelProperty("认证方法(枚举")
    private String verifyMethod;
    @ApiModelProperty("设备别名")
    private String noteName;
    @ApiModelProperty("设备IP地址")
    private String ipAdress;
    @ApiModelProperty("固件版本")
    private String firmwareVersion;
    /**
     * activationTime and lastOnlineTime are boxed Long, so they hold values beyond int range and
     * are null when unset.
     */
    @ApiModelProperty("激活时间")
    private Long activationTime;
    @ApiModelProperty("最后上线时间")
    private Long lastOnlineTime;
    /**
     * currentState holds a DeviceStateEnum constant directly, unlike deviceRegion and
     * verifyMethod, which keep raw codes.
     */
    @ApiModelProperty("当前状态枚举")
    private DeviceStateEnum currentState;
    /**
     * disabled is an Integer flag rather than a boolean, so null is a possible third value besides
     * 0 and 1.
     */
    @ApiModelProperty("是否禁用 0启用1禁用")
    private Integer disabled;
    @ApiModelProperty("实时延迟")
    private Integer timeDelay;
    @ApiModelProperty("mqttIP")
    private String mqttIp;
    /**
     * mqttPort is held as a String, so any numeric parsing or range check is left to the caller.
     */
    @ApiModelProperty("mqttPort")
    private String mqttPort;
    /**
     * reportLog uses the same 0/1 Integer flag style as disabled, but with the meaning turned
     * round: 1 means on here, while 1 means disabled there.
     */
    @ApiModelProperty("设备本地日志上报（1开 0关）")
    private Integer reportLog;
    /**
     * physicalModel is kept as one opaque String, and nothing in this class parses it into
     * DataType or spec objects.
     */
    @ApiModelProperty("设备物理模型")
    private String physicalModel;
    @ApiModelProperty("用户ID")
    private Integer userId;
    /**
     * roomId and the separate roomName field are set independently, so nothing here keeps the name
     * in step with the id.
     */
    @ApiModelProperty("房间ID")
    private Integer roomId;
    @ApiModelProperty("分类图片")
    private String devPic;
    @ApiModelProperty("排序")
    private Integer deviceSort;
    /**
     * showSwitch and showHomePage are primitive booleans, so a new instance starts with both false
     * and neither can be null.
     */
    @ApiModelProperty("是否首页显示开关")
    private boolean showSwitch;
    @ApiModelProperty("是否首页显示该设备")
    private boolean showHomePage;
    /**
     * id, roomName and share carry no ApiModelProperty label, unlike every field above.
     */
    private Integer id;
    private String roomName;
    private boolean share;

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    /**
     * Boolean properties use the isX getter form, as isShowSwitch and isShowHomePage do too.
     */
    public boolean isShare() {
        return share;
    }

    public void setShare(boolean share) {
        this.share = share;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getDeviceSecret() {
        return deviceSecret;
    }

    public void setDeviceSecret(String deviceSecret) {
        this.deviceSecret = deviceSecret;
    }

    public Integer getDeviceRegion() {
        return deviceRegion;
    }

    public void setDeviceRegion(Integer deviceRegion) {
        this.deviceRegion = deviceRegion;
    }

    public String getNodeType() {
        return nodeType;
    }

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getVerifyMethod() {
        return verifyMethod;
    }

    public void setVerifyMethod(String verifyMethod) {
        this.verifyMethod = verifyMethod;
    }

    public String getNoteName() {
        return noteName;
    }

    public void setNoteName(String noteName) {
        this.noteName = noteName;
    }

    public String getIpAdress() {
        return ipAdress;
    }

    public void setIpAdress(String ipAdress) {
        this.ipAdress = ipAdress;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public Long getActivationTime() {
        return activationTime;
    }

    public void setActivationTime(Long activationTime) {
        this.activationTime = activationTime;
    }

    public Long getLastOnlineTime() {
        return lastOnlineTime;
    }

    public void setLastOnlineTime(Long lastOnlineTime) {
        this.lastOnlineTime = lastOnlineTime;
    }

    public DeviceStateEnum getCurrentState() {
        return currentState;
    }

    public void setCurrentState(DeviceStateEnum currentState) {
        this.currentState = currentState;
    }

    public Integer getDisabled() {
        return disabled;
    }

    public void setDisabled(Integer disabled) {
        this.disabled = disabled;
    }

    public Integer getTimeDelay() {
        return timeDelay;
    }

    public void setTimeDelay(Integer timeDelay) {
        this.timeDelay = timeDelay;
    }

    public String getMqttIp() {
        return mqttIp;
    }

    public void setMqttIp(String mqttIp) {
        this.mqttIp = mqttIp;
    }

    public String getMqttPort() {
        return mqttPort;
    }

    public void setMqttPort(String mqttPort) {
        this.mqttPort = mqttPort;
    }

    public Integer getReportLog() {
        return reportLog;
    }

    public void setReportLog(Integer reportLog) {
        this.reportLog = reportLog;
    }

    public String getPhysicalModel() {
        return physicalModel;
    }

    public void setPhysicalModel(String physicalModel) {
        this.physicalModel = physicalModel;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getRoomId() {
        return roomId;
    }

    public void setRoomId(Integer roomId) {
        this.roomId = roomId;
    }

    public String getDevPic() {
        return devPic;
    }

    public void setDevPic(String devPic) {
        this.devPic = devPic;
    }

    public Integer getDeviceSort() {
        return deviceSort;
    }

    public void setDeviceSort(Integer deviceSort) {
        this.deviceSort = deviceSort;
    }

    public boolean isShowSwitch() {
        return showSwitch;
    }

    public void setShowSwitch(boolean showSwitch) {
        this.showSwitch = showSwitch;
    }

    public boolean isShowHomePage() {
        return showHomePage;
    }

    public void setShowHomePage(boolean showHomePage) {
        this.showHomePage = showHomePage;
    }
}
