package io.dcloud.feature.uniapp.common;

import android.content.Context;

/**
 * Stand-in for the DCloud uni-app SDK's page instance that a UniModule is bound to (the type of
 * UniModule.mUniSDKInstance), which no registry serves. It only gives the page's context.
 */
public class UniSDKInstance {

    private final Context context;

    public UniSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
