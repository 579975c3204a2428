/*
 * Carries one scene: its id and home, name, active and automatic flags, icon, theme and colour,
 * its device commands, and its trigger conditions, held both as a JSON string and as a list of
 * ConditionLogicDTO. All members are plain fields with getters and setters, and no member works
 * out one value from another.
 */
package com.tordatia.aotapp.data.scene;

import com.tordatia.aotapp.config.annotations.ApiModel;
import com.tordatia.aotapp.config.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(value = "场景返回参数类")
public class SceneVO {

    /**
     * id and homeId are Integer wrappers, so they stay null until set.
     */
    @ApiModelProperty(value = "场景ID")
    private Integer id;

    @ApiModelProperty(value = "家庭ID")
    private Integer homeId;

    @ApiModelProperty(value = "场景名称")
    private String sceneName;

    /**
     * This is a Boolean wrapper, so it can be null when never set, and unboxing it without a check
     * would throw.
     */
    @ApiModelProperty(value = "是否启用中")
    private Boolean inUse;

    @ApiModelProperty(value = "图标")
    private String icon;

    /**
     * theme is a string, while color is a separate primitive int that starts at 0; nothing here
     * turns one into the other, so each must be set on its own.
     */
    @ApiModelProperty(value = "主题颜色")
    private String theme;

    private int color;


    /**
     * 是否自动化场景
     */
    @ApiModelProperty(value = "是否自动化场景")
    private Boolean isAuto;


    /**
     * 相关设备集合
     */
    @ApiModelProperty(value = "相关设备集合")
    private List<SceneCommandVO> sceneCommands;


    /**
     * 场景触发条件，json
     */
    @ApiModelProperty(value = "场景触发条件，json")
    private String conditionJson;


    /**
     * This list sits alongside conditionJson as an independent field, so setting one does not
     * update the other.
     */
    private List<ConditionLogicDTO> conditionLogic;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getHomeId() {
        return homeId;
    }

    public void setHomeId(Integer homeId) {
        this.homeId = homeId;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public Boolean getInUse() {
        return inUse;
    }

    public void setInUse(Boolean inUse) {
        this.inUse = inUse;
    }

    /**
     * The accessors drop the is prefix, so the field isAuto is read through getAuto and written
     * through setAuto.
     */
    public Boolean getAuto() {
        return isAuto;
    }

    public void setAuto(Boolean auto) {
        isAuto = auto;
    }

    public String getConditionJson() {
        return conditionJson;
    }

    public void setConditionJson(String conditionJson) {
        this.conditionJson = conditionJson;
    }

    public List<ConditionLogicDTO> getConditionLogic() {
        return conditionLogic;
    }

    public void setConditionLogic(List<ConditionLogicDTO> conditionLogic) {
        this.conditionLogic = conditionLogic;
    }

    public List<SceneCommandVO> getSceneCommands() {
        return sceneCommands;
    }

    public void setSceneCommands(List<SceneCommandVO> sceneCommands) {
        this.sceneCommands = sceneCommands;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
