/*
 * Test screen with three buttons: one makes the app crash, one opens a page path through jump, and
 * one downloads a wgt package and releases it into the uni mini-program run path. updateWgt chains
 * two asynchronous steps: DownloadUtil saves the file into the external cache directory, then the
 * release call is posted through a Handler to the thread that started the download. The same app
 * id string is used for the saved file name and for the release call.
 */
package com.tordatia.aotapp.ui.mime;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import com.brametix.sdyu_lib.adapter.utils.LogUtils;
import com.tordatia.aotapp.R;
import com.tordatia.aotapp.ui.BaseIotActivity;
import com.tordatia.aotapp.utils.DownloadUtil;
import com.tordatia.aotapp.utils.IotToastUtils;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.unimp.config.IUniMPReleaseCallBack;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;

import java.io.File;

import org.json.JSONObject;

public class UniSetActivity extends BaseIotActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_uni_set;
    }

    @Override
    public void initParam() {

    }

    private void updateWgt() {
        String downFileDir = getExternalCacheDir().getPath();
        // The base address comes from the aot.server system property, falling back to the built-in
        // default when it is unset.
        String wgtUrl=System.getProperty("aot.server", "http://203.0.113.10:5080/") + "uniapp/__UNI__APPID_PLACEHOLDER.wgt";
        // The no-argument Handler binds to the calling thread's looper, here the main thread of
        // the button click, so the release runs there whatever thread reports the download.
        Handler uiHandler = new Handler();

        DownloadUtil.get().download(this, wgtUrl, downFileDir, "__UNI__APPID_PLACEHOLDER.wgt", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                IotToastUtils.showMessage("下载成功");
                UniMPReleaseConfiguration configuration = new UniMPReleaseConfiguration();
                configuration.wgtPath = file.getPath();

                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        DCUniMPSDK.getInstance().releaseWgtToRunPath("__UNI__APPID_PLACEHOLDER", configuration, new IUniMPReleaseCallBack() {
                            @Override
                            public void onCallBack(int code, Object result) {
                                // Only code 1 counts as a successful release; any other code is
                                // reported as a failure.
                                if (code == 1) {
                                    LogUtils.i("固件释放成功");
                                    IotToastUtils.showMessage("固件释放成功");
                                } else {
                                    LogUtils.i("释放wgt失败");
                                    IotToastUtils.showMessage("固件释放失败");
                                }
                            }
                        });
                    }
                });

            }

            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadFailed() {
                Log.e("unimp", "downFilePath  ===  onDownloadFailed");
                IotToastUtils.showMessage("下载失败");
            }
        });
    }

    @OnClick({R.id.btn_jump_test, R.id.btn_update, R.id.btn_crash})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_crash:
                // deliberate crash for testing
                int crash = 1 / 0;
                break;
            case R.id.btn_update:
                updateWgt();
                break;
            case R.id.btn_jump_test:
                jump("pages/request-test/index", new JSONObject());
                break;
        }
    }
}
