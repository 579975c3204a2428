/*
 * Downloads the uni package file for APP_ID from the server into the external cache and hands it
 * to DCUniMPSDK, which releases it into its run path; each outcome is shown as a toast. The
 * updating flag covers the whole run, from the start of the download until the release callback or
 * a failed download.
 */
package com.tordatia.aotapp.uni;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.brametix.sdyu_lib.adapter.utils.LogUtils;
import com.tordatia.aotapp.utils.DownloadUtil;
import com.tordatia.aotapp.utils.IotToastUtils;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;

import java.io.File;

/**
 * Online update of the uni package: downloads the wgt from the server and releases it. While it
 * runs, updating is true and BaseIotActivity opens no uni page.
 */
public class IotUniUpdateManager {

    /**
     * volatile because it may be cleared on the download thread and read on other threads.
     */
    public static volatile boolean updating = false;

    private static final String APP_ID = "__UNI__APPID_PLACEHOLDER";

    public static void updateWgt(Activity activity) {
        // A call made while an update is running returns at once.
        if (updating) {
            return;
        }
        updating = true;
        String downFileDir = activity.getExternalCacheDir().getPath();
        // The base URL comes from the aot.server system property, with a built-in default; the
        // file path is uniapp/ followed by APP_ID and .wgt.
        String wgtUrl = System.getProperty("aot.server", "http://203.0.113.10:5080/") + "uniapp/" + APP_ID + ".wgt";
        // The listener runs on the download thread, so the release is posted to the main looper.
        Handler uiHandler = new Handler(Looper.getMainLooper());

        DownloadUtil.get().download(activity, wgtUrl, downFileDir, APP_ID + ".wgt", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                IotToastUtils.showMessage("下载成功");
                UniMPReleaseConfiguration configuration = new UniMPReleaseConfiguration();
                configuration.wgtPath = file.getPath();
                uiHandler.post(() -> DCUniMPSDK.getInstance().releaseWgtToRunPath(APP_ID, configuration, (code, result) -> {
                    // Cleared for success and failure alike, which lets uni pages open again.
                    updating = false;
                    if (code == 1) {
                        LogUtils.i("固件释放成功");
                        IotToastUtils.showMessage("固件释放成功");
                    } else {
                        LogUtils.i("释放wgt失败");
                        IotToastUtils.showMessage("固件释放失败");
                    }
                }));
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed() {
                LogUtils.e("unimp", "downFilePath  ===  onDownloadFailed");
                updating = false;
                IotToastUtils.showMessage("下载失败");
            }
        });
    }
}
