/*
 * Login screen that sends the entered phone and code to a UserPresenter, then hands the JPush
 * registration ID to that presenter before opening the main screen. Login and push setup run as
 * two callback steps joined by the loginSucceeded flag. onLoginSucess sets the flag and starts the
 * push call. onPushSet opens MainActivity only while the flag is set, then clears it. When
 * AppConfig.UniOnlineUpdate is on, creation also starts a storage-permission check that gates
 * IotUniUpdateManager.updateWgt. On API level R and above that check needs all-files access, which
 * the user grants on a system settings page.
 */
package com.tordatia.aotapp.ui.mime;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.brametix.sdyu_lib.adapter.utils.StringUtils;
import com.brametix.sdyu_lib.adapter.utils.ToastUtil;
import com.tordatia.aotapp.R;
import com.tordatia.aotapp.config.AppConfig;
import com.tordatia.aotapp.ui.BaseIotActivity;
import com.tordatia.aotapp.ui.main.MainActivity;
import com.tordatia.aotapp.uni.IotUniJumpManager;
import com.tordatia.aotapp.uni.IotUniUpdateManager;
import com.tordatia.aotapp.utils.IotToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 登录页面
 */
public class LoginActivity extends BaseIotActivity {

    @BindView(R.id.edit_phone)
    EditText phoneEditText;
    @BindView(R.id.edit_code)
    EditText codeEditText;

    UserPresenter userPresenter;
    /**
     * Set by a successful login and cleared by every onPushSet, so a push-set callback that
     * arrives without a login in this activity does not navigate.
     */
    private boolean loginSucceeded = false;


    /**
     * Storage permissions asked for before the update check; onRequestPermissionsResult also
     * iterates over this array.
     */
    private String[] permissionArray = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Callback object handed to the UserPresenter in onCreate; as a field initializer it already
     * exists by then.
     */
    UserPresenter.UserView view = new UserPresenter.UserView() {

        @Override
        public void onLoginSucess() {
            loginSucceeded = true;
            // The registration ID is read right after login and passed to setPushSetInfo; moving
            // to the main screen waits for that call's onPushSet callback.
            String registrationID = JPushInterface.getRegistrationID(getApplicationContext());
            userPresenter.setPushSetInfo(registrationID);
        }

        @Override
        public void onPushSet() {
            if (loginSucceeded) {
                jump(MainActivity.class);
                // Finishing removes the login screen from the back stack, so Back from
                // MainActivity does not return here.
                finish();
            }
            loginSucceeded = false;
        }

    };


    @Override
    public int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initParam() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before any click can reach login, and wired to the callbacks declared above.
        userPresenter = new UserPresenter(view);

        if (AppConfig.UniOnlineUpdate) {
            // checkUpdate runs here whatever the result, and runs again from
            // onRequestPermissionsResult after the user answers the request.
            if (askMultiplePermission(permissionArray)) {
                checkUpdate();
            } else {
                checkUpdate();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Map<String, Integer> perms = new HashMap<>();
        // Initialize the map with both permissions
        for (String permission : permissionArray) {
            perms.put(permission, PackageManager.PERMISSION_GRANTED);
        }
        ToastUtil.showMessage("权限获取回调");
        checkUpdate();
    }

    /**
     * On API level R and above, without all-files access the settings dialog is shown instead of
     * the update. Below R the update runs once the storage permission is granted.
     */
    private void checkUpdate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                ToastUtil.showMessage("获取权限");
                showAllFilesAccessDialog();
            } else {
                IotUniUpdateManager.updateWgt(this);
            }
        } else if (checkIsAskPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            IotUniUpdateManager.updateWgt(this);
        }
    }

    private void showAllFilesAccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("存储权限");
        builder.setMessage("您的应用需要存储权限来正常工作。请前往设置页面授权。");
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Opens the system page for granting all-files access; the "package:" URI picks
                // this app's entry on that page.
                Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // Declining also closes the login screen, so it is not left open without all-files
                // access.
                finish();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * One handler serves three views; phone and code are read on every click, but only the login
     * case uses them.
     */
    @OnClick({R.id.btn_login, R.id.tv_find_password, R.id.btn_register})
    public void onViewClick(View view) {
        String phone = phoneEditText.getText().toString();
        String code = codeEditText.getText().toString();

        switch (view.getId()) {
            case R.id.btn_login:
                // Both fields only have to be non-empty; no other format check is done before
                // login.
                if (StringUtils.isEmpty(phone) || (StringUtils.isEmpty(code))) {
                    IotToastUtils.showMessage("输入非法");
                    return;
                }
                userPresenter.login(phone, code);
                break;
            case R.id.tv_find_password:
                IotUniJumpManager.jumpResetPassword(this);
                break;
            case R.id.btn_register:
                IotUniJumpManager.jumpRegister(this);
                break;
        }
    }


}
