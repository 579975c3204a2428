/*
 * Returns the access points from the WifiManager's most recent scan without starting a new scan.
 */
package com.tordatia.aotapp.utils;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.List;

public class WifiManagerUtils {

    public static List<ScanResult> getWifiList(WifiManager wifiManager) {

        return wifiManager.getScanResults();
    }
}
