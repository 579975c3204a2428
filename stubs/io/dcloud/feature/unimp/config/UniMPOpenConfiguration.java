package io.dcloud.feature.unimp.config;

import org.json.JSONObject;

/**
 * Stand-in for the DCloud uni-app SDK's open options
 * (io.dcloud.feature.unimp.config.UniMPOpenConfiguration), which no registry serves.
 */
public class UniMPOpenConfiguration {

    public String path;
    public JSONObject extraData;
}
