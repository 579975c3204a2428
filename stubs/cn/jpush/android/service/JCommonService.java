package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for JPush's base of the app's push service (cn.jpush.android.service.JCommonService),
 * which no registry serves. The stand-in receives no pushes, so the service does nothing.
 */
public abstract class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
