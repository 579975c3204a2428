/*
 * Application subclass that runs process-wide setup and holds app-level state: the Uni manager, a
 * main-screen flag and the chosen language. onCreate initialises toasts, storage, Fresco, crash
 * reporting (only when AppConfig.DEBUG is false), Uni, language and push, in that order. The
 * language is kept in shared preferences under one key and applied through LanguageUtil both at
 * startup and by setLanguage.
 */
package com.tordatia.aotapp.app;

import android.content.Context;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.brametix.sdyu_lib.adapter.utils.LanguageUtil;
import com.brametix.sdyu_lib.adapter.utils.LogUtils;
import com.brametix.sdyu_lib.base.BaseAppcation;
import com.tordatia.aotapp.config.AppConfig;
import com.tordatia.aotapp.config.CacheKeyConfig;
import com.tordatia.aotapp.config.FrescoConfig;
import com.tordatia.aotapp.uni.IotUniManager;
import com.tordatia.aotapp.utils.IotToastUtils;
import com.tordatia.aotapp.utils.StorageUtils;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class IotApp extends BaseAppcation {

    private static final String TAG = "IotApp";

    private boolean enterMain;
    /**
     * Created with the application object, so getIotUniManager never returns null; initUni is
     * called on it in onCreate.
     */
    private IotUniManager iotUniManager = new IotUniManager();
    private LanguageUtil.LanguageType languageType;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.t(TAG).i("SmartWatchApp onCreate");
        IotToastUtils.setContext(this);
        try {
            // Must run before initLanguage, which reads the stored language; an IOException is
            // only printed and startup continues.
            StorageUtils.init();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Fresco.initialize(this, FrescoConfig.getImagePipelineConfig(this));
        if(!AppConfig.DEBUG) {
            initbugly();
        }
        iotUniManager.initUni(this);
        initLanguage();
        initJiguang();
    }

    public IotUniManager getIotUniManager() {
        return iotUniManager;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Installs the secondary dex files before the base context is attached, so classes outside
        // the primary dex can load during the rest of startup.
        MultiDex.install(base);
        super.attachBaseContext(base);
    }

    public boolean isEnterMain() {
        return enterMain;
    }

    public void setEnterMain(boolean enterMain) {
        this.enterMain = enterMain;
    }

    private void initbugly() {
        Context context = getApplicationContext();
        String packageName = context.getPackageName();
        String processName = getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Uploads only from the main process, whose name equals the package name, or when the name
        // could not be read; a process named packageName + ":remote" would not upload.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", true, strategy);
    }

    /**
     * 极光推送初始化
     */
    public void  initJiguang (){
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    private void initLanguage() {
        LogUtils.i("country:{}", getResources().getConfiguration().locale.getCountry());
        String languageKey = StorageUtils.getStringSP(CacheKeyConfig.LANGUAGE_KEY);
        // valueOf throws on a null or unknown key, so a missing or stale saved value leaves
        // languageType null and falls through to the default below.
        try {
            languageType = LanguageUtil.LanguageType.valueOf(languageKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: a saved value "XX" fails valueOf, so CHINESE_SIMPLIFIED is chosen and written
        // back, and later starts read a valid key.
        if (languageType == null) {
            languageType = LanguageUtil.LanguageType.CHINESE_SIMPLIFIED;
            StorageUtils.saveSharedPreference(CacheKeyConfig.LANGUAGE_KEY, languageType.toString());
        }
        LanguageUtil.changeAppLanguage(this, languageType.getLanguage());
    }

    /**
     * Stores and applies the language in one step; a null argument throws NullPointerException
     * after the field is set and before anything is saved.
     */
    public void setLanguage(LanguageUtil.LanguageType languageType) {
        this.languageType = languageType;
        StorageUtils.saveSharedPreference(CacheKeyConfig.LANGUAGE_KEY, this.languageType.toString());
        LanguageUtil.changeAppLanguage(this, this.languageType.getLanguage());
    }

    public LanguageUtil.LanguageType getLanguageType() {
        return languageType;
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline and returns null if the file cannot be read or
     * is empty.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            // cmdline ends with NUL characters, which trim strips because they are at or below the
            // space character.
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            // This runs after the return above as well, so the reader is closed on every path; a
            // close failure is only printed.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }
}
