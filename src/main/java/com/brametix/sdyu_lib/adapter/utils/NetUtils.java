/*
 * Checks connectivity through the application object's ConnectivityManager.
 */
package com.brametix.sdyu_lib.adapter.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brametix.sdyu_lib.base.BaseAppcation;

public class NetUtils {

    /**
     * True when the application's active network is connected.
     */
    public static boolean isNetActive() {
        BaseAppcation app = BaseAppcation.getInstance();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no default network, which counts as not
        // connected; a network that is still connecting also gives false.
        return info != null && info.isConnected();
    }
}
