/*
 * Lists the weather-based trigger conditions a scene can use. Each constant has a numeric code,
 * the property name it matches, a label, a value type and an icon resource. decode maps a property
 * name back to its constant.
 */
package com.tordatia.aotapp.data.scene;

import com.tordatia.aotapp.R;
import com.tordatia.aotapp.config.annotations.ApiModel;
import com.tordatia.aotapp.config.annotations.ApiModelProperty;

/**
 * 气象变化模式触发条件枚举类
 */
@ApiModel(value = "气象变化模式触发条件枚举类")
public enum MeteoConditionEnum {
    /**
     * Only TEMPERATURE and WIND_SPEED have the value type int; the other five have enum.
     */
    TEMPERATURE(1, "temperature", "温度", "int", R.mipmap.ic_scene_type_temperature),
    HUMIDITY(2, "humidity", "湿度", "enum", R.mipmap.ic_scene_type_humidity),
    WEATHER(3, "weather", "天气", "enum", R.mipmap.ic_scene_type_weather),
    PM25(4, "pm25", "PM2.5", "enum", R.mipmap.ic_scene_type_pm25),
    AIR_QUALITY(5, "airQuality", "空气质量", "enum", R.mipmap.ic_scene_type_airquality),
    SUN_STATE(6, "sunState", "日出日落", "enum", R.mipmap.ic_scene_type_sunstate),
    WIND_SPEED(7, "windSpeed", "风速", "int", R.mipmap.ic_scene_type_windspeed),
    ;
    private Integer code;
    @ApiModelProperty(value = "属性")
    private String property;
    @ApiModelProperty(value = "属性描述")
    private String description;
    @ApiModelProperty(value = "属性值类型")
    private String valueType;
    private int imgSrc;

    MeteoConditionEnum(Integer code, String property, String description, String valueType, int imgSrc) {
        this.code = code;
        this.property = property;
        this.description = description;
        this.valueType = valueType;
        this.imgSrc = imgSrc;
    }

    /**
     * Searches in declaration order with an exact, case-sensitive match. For example,
     * decode("pm25") returns PM25 and decode("PM25") returns null. A null argument throws
     * NullPointerException, because equals is called on it.
     */
    public static MeteoConditionEnum decode(String property) {
        MeteoConditionEnum[] meteoConditionEnums = values();
        for (int i = 0; i < meteoConditionEnums.length; i++) {
            if (property.equals(meteoConditionEnums[i].property)) {
                return meteoConditionEnums[i];
            }
        }
        return null;
    }

    public int getImgSrc() {
        return imgSrc;
    }
}
