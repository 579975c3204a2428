package com.tordatia.aotapp.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts of the app. Safe to call from any thread: off the main thread the toast is posted to it.
 */
public class IotToastUtils {

    private static Context context;

    public static void setContext(Context context) {
        IotToastUtils.context = context.getApplicationContext();
    }

    public static void showMessage(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showMessage(int resId) {
        showMessage(context.getString(resId));
    }

    public static void showToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(String msg, int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, duration).show());
        }
    }
}
