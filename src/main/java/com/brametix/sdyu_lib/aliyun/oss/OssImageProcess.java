package com.brametix.sdyu_lib.aliyun.oss;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the URL of an OSS picture with image-processing actions, applied in the order added:
 * url?x-oss-process=image/resize,w_100,h_50/circle,r_32
 */
public class OssImageProcess {
    private final String url;
    private final List<String> actions = new ArrayList<>();

    private OssImageProcess(String url) {
        this.url = url;
    }

    public static OssImageProcess buildAction(String url) {
        return new OssImageProcess(url);
    }

    /**
     * Scales to height h, and to width w when given; with one side the other keeps the ratio.
     */
    public OssImageProcess setImageResize(Integer w, int h) {
        actions.add("resize," + (w == null ? "" : "w_" + w + ",") + "h_" + h);
        return this;
    }

    /**
     * Crops the circle of radius r at the centre.
     */
    public OssImageProcess setImageCircle(int r) {
        actions.add("circle,r_" + r);
        return this;
    }

    public String getUrl() {
        if (actions.isEmpty()) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "x-oss-process=image/" + String.join("/", actions);
    }
}
