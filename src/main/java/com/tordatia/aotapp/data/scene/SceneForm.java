/*
 * Request body that turns one scene on or off, chosen by its id.
 */
package com.tordatia.aotapp.data.scene;

import com.tordatia.aotapp.config.annotations.ApiModelProperty;

/**
 * Request body that switches a scene on or off.
 */
public class SceneForm {
    @ApiModelProperty(value = "场景ID")
    private Integer sceneId;
    /**
     * A primitive boolean, so it is false when never set. Its getter is named getInUse rather than
     * isInUse.
     */
    @ApiModelProperty(value = "是否启用")
    private boolean inUse;

    public Integer getSceneId() {
        return sceneId;
    }

    public void setSceneId(Integer sceneId) {
        this.sceneId = sceneId;
    }

    public boolean getInUse() {
        return inUse;
    }

    public void setInUse(boolean inUse) {
        this.inUse = inUse;
    }
}
