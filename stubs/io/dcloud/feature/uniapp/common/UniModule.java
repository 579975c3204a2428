package io.dcloud.feature.uniapp.common;

/**
 * Stand-in for the DCloud uni-app SDK's base of native modules that uni pages call
 * (io.dcloud.feature.uniapp.common.UniModule), which no registry serves. mUniSDKInstance is the
 * page that uses the module; it is null for a module built directly.
 */
public class UniModule {

    public UniSDKInstance mUniSDKInstance;
}
