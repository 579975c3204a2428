/*
 * A plain bean for one trigger condition of a scene: the watched property, a device picture, and
 * the weather condition or scene mode that applies.
 */
package com.tordatia.aotapp.data.scene;

import com.tordatia.aotapp.config.annotations.ApiModel;
import com.tordatia.aotapp.config.annotations.ApiModelProperty;

/**
 * 触发条件参数转换类
 */
@ApiModel(value = "触发条件参数转换类")
public class ConditionLogicDTO {
    @ApiModelProperty(value = "属性")
    protected String property;
    protected String devPic;


    /**
     * Set for weather conditions. MeteoConditionEnum.decode maps a property name to this value and
     * returns null for names it does not know.
     */
    protected MeteoConditionEnum meteoConditionEnum;

    @ApiModelProperty(value = "场景模式")
    protected SceneModeEnum sceneModeEnum;

    public SceneModeEnum getSceneModeEnum() {
        return sceneModeEnum;
    }

    public void setSceneModeEnum(SceneModeEnum sceneModeEnum) {
        this.sceneModeEnum = sceneModeEnum;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public MeteoConditionEnum getMeteoConditionEnum() {
        return meteoConditionEnum;
    }

    public void setMeteoConditionEnum(MeteoConditionEnum meteoConditionEnum) {
        this.meteoConditionEnum = meteoConditionEnum;
    }

    public String getDevPic() {
        return devPic;
    }

    public void setDevPic(String devPic) {
        this.devPic = devPic;
    }
}
