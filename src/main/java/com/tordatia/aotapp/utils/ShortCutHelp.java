/*
 * Asks the launcher to pin a home-screen shortcut that opens DeviceShortCutActivity in this app,
 * carrying the given string map as intent extras. The single static method builds the launch
 * intent and the ShortcutInfo, wraps the result intent in a broadcast PendingIntent, and submits
 * both through ShortcutManager. Every outcome, including an unsupported platform, shows a toast
 * and is reported as a boolean.
 */
package com.tordatia.aotapp.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import com.brametix.sdyu_lib.adapter.utils.LogUtils;
import com.tordatia.aotapp.R;
import com.tordatia.aotapp.ui.device.DeviceShortCutActivity;

import java.util.Map;

public class ShortCutHelp {
    public static boolean createDevice(Context ctx, String id, String name,
                                       Icon icon, Map<String,String> data){

        // Pin requests through ShortcutManager exist only from API 26, so older systems go
        // straight to the failure toast and false.
        if (android.os.Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            ShortcutManager shortcutManager = ctx.getSystemService(ShortcutManager.class);
            if (shortcutManager.isRequestPinShortcutSupported()) {
                try{
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setPackage(ctx.getPackageName());
                    // Setting the explicit class makes the shortcut start DeviceShortCutActivity
                    // directly instead of being resolved by ACTION_VIEW matching.
                    intent.setClassName(ctx.getPackageName(), DeviceShortCutActivity.class.getName());
                    // A null map throws here, and the catch below turns that into the failure
                    // toast and false.
                    for (String key : data.keySet()) {
                        String value=data.get(key);
                        intent.putExtra(key,value);
                    }
                    ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(ctx, id)
                            .setShortLabel(name)
                            .setIcon(icon)
                            .setIntent(intent)
                            .build();
                    Intent pinShortcutIntent = shortcutManager.createShortcutResultIntent(shortcutInfo);
                    PendingIntent successCallback = null;
                    // From API 31 a PendingIntent must state its mutability, hence FLAG_IMMUTABLE;
                    // request code 0 means repeated calls reuse the same PendingIntent.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        successCallback = PendingIntent.getBroadcast(ctx, 0,
                                pinShortcutIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    } else {
                        successCallback = PendingIntent.getBroadcast(ctx, 0,
                                pinShortcutIntent, PendingIntent.FLAG_ONE_SHOT);
                    }
                    // True only means the request reached the launcher; the user can still decline
                    // the pin.
                    boolean res=shortcutManager.requestPinShortcut(shortcutInfo,
                            successCallback.getIntentSender());
                    if (res){
                        IotToastUtils.showMessage(R.string.tip_short_cut_sucess);
                    }else {
                        IotToastUtils.showMessage(R.string.tip_short_cut_fail);
                    }
                    LogUtils.i("requestPinShortcut:"+res);
                    return res;
                }catch (Exception e){
                    e.printStackTrace();
                    IotToastUtils.showMessage(R.string.tip_short_cut_fail);
                }
            } else {
               IotToastUtils.showMessage(R.string.tip_short_cut_not_support);
            }
        }else{
            IotToastUtils.showMessage(R.string.tip_short_cut_fail);
        }
        return false;
    }
}
