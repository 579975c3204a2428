package io.dcloud.feature.unimp.config;

/**
 * Stand-in for the DCloud uni-app SDK's package release options
 * (io.dcloud.feature.unimp.config.UniMPReleaseConfiguration), which no registry serves.
 */
public class UniMPReleaseConfiguration {

    public String wgtPath;
}
