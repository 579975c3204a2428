/*
 * Reads the permissions the app requests from its own package info and checks each against the
 * current grants.
 */
package com.tordatia.aotapp.utils;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.brametix.sdyu_lib.adapter.utils.LogUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class PermissionUtils {

    /**
     * The permissions the app declares in its manifest, each with whether it is granted; also
     * logged.
     */
    public static Map<String, Boolean> getAppPermissions(Activity activity) {
        // LinkedHashMap keeps the order in which the package info lists the permissions.
        Map<String, Boolean> permissions = new LinkedHashMap<>();
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null when the app declares none, which gives an empty map.
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    // Checks the current grant state only; it requests nothing.
                    boolean granted = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
                    permissions.put(permission, granted);
                    LogUtils.i(permission + ":" + granted);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the map returned is empty.
            e.printStackTrace();
        }
        return permissions;
    }
}
