package com.tordatia.aotapp.data.scene;

import com.tordatia.aotapp.config.annotations.ApiModelProperty;

/**
 * One device command of a scene.
 */
public class SceneCommandVO {
    /**
     * A DeviceCmd as JSON.
     */
    @ApiModelProperty(value = "指令，json")
    private String commandJson;

    public String getCommandJson() {
        return commandJson;
    }

    public void setCommandJson(String commandJson) {
        this.commandJson = commandJson;
    }
}
