package com.tordatia.aotapp.config;

/**
 * 图表显示配置
 */
public class ChartConfig {
    //图例字体大小
    public static float legendLableSize = 15f;
    //y轴字体大小
    public static float yLableSize = 15f;

}
