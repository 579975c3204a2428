/*
 * Application base that keeps a static reference to its instance, installs multidex before
 * onCreate and gives its context to ToastUtil. It keeps the live activities in a list that
 * BaseActivity fills in onCreate and empties in onDestroy, so that exitAllActivity can finish them
 * all. Subclasses may opt into connectivity broadcasts through registerNetChage and react by
 * overriding netChage.
 */
package com.brametix.sdyu_lib.base;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.multidex.MultiDex;

import com.brametix.sdyu_lib.adapter.utils.LogUtils;
import com.brametix.sdyu_lib.adapter.utils.NetUtils;
import com.brametix.sdyu_lib.adapter.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有的应用程序继承
 */
public class BaseAppcation extends Application {
    /**
     * Set in onCreate; getInstance returns null before that and casts unchecked to whatever
     * subclass the caller asks for, so a wrong type argument fails with ClassCastException at the
     * call site.
     */
    private static BaseAppcation instance;
    public static <T extends BaseAppcation> T getInstance() {
        return (T) instance;
    }

    protected List<Activity> activitys = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Multidex must be installed here, before onCreate, so that classes from secondary dex
        // files can be loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (instance == null) {
            instance = this;
        }
        ToastUtil.setContext(this);
    }

    protected void registerNetChage() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        // Not registered by default; a subclass calls this to start getting connectivity changes.
        registerReceiver(myNetReceiver, filter);
    }

    private BroadcastReceiver myNetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils.i("NetChageReceiver :" + NetUtils.isNetActive());
            // Only connectivity broadcasts reach netChage, with the current network state from
            // NetUtils.
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                netChage(NetUtils.isNetActive());
            }

        }
    };

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ToastUtil.showMessage("当前应用已经内存不足，请注意。。。");
    }

    public void addActivity(Activity activity) {
        // Removing first keeps each activity in the list at most once and moves one that is added
        // again to the end.
        activitys.remove(activity);
        activitys.add(activity);
    }

    public void exitAllActivity() {
        // finish() does not remove entries here; each BaseActivity removes itself later in
        // onDestroy, so the list is not changed while this loop runs.
        for (Activity activity : activitys) {
            activity.finish();
        }
    }

    public void delActivity(Activity activity) {
        activitys.remove(activity);
    }

    public void exitActivity(Activity activity) {
        // Drops the activity from the list right away, then finishes it.
        activitys.remove(activity);
        activity.finish();
    }

    public List<Activity> getActivitys() {
        return activitys;
    }


    /**
     * Hook for subclasses, called with true when NetUtils reports an active network; both branches
     * here do no work.
     */
    protected void netChage(boolean hasNet) {
        if (!hasNet) {
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {

                }
            }).start();

        }

    }

}
