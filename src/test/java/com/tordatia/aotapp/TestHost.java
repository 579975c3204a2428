package com.tordatia.aotapp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.os.Looper;
import android.os.Process;

import com.brametix.sdyu_lib.http.callback.Callback;
import com.tordatia.aotapp.data.RepositoryFactory;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.function.BooleanSupplier;

import iotcloud.IotCloudServer;

/**
 * The host's part for the start and the tests: the backend stand-in with fresh seed data, what a user
 * grants, a login with the seed account, and waiting on the main looper for answers from other threads.
 */
public final class TestHost {

    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";

    private TestHost() {
    }

    /** Starts the backend stand-in once (it sets the aot.server setting) and reloads its seed data. */
    public static IotCloudServer backend() {
        IotCloudServer server = IotCloudServer.startShared();
        server.reset();
        return server;
    }

    /** Storage permissions and all-files access, as a user grants them on the login screen. */
    public static void grantStorage() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.addExternalDir("storage");
        shadowOf(app.getPackageManager()).setPackagesForUid(Process.myUid(), app.getPackageName());
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /** Fresh backend data and the seed account logged in through the app's own user source. */
    public static void login() {
        backend();
        String[] error = new String[1];
        boolean[] done = new boolean[1];
        RepositoryFactory.getInstance().getUserSource().login(PHONE, PASSWORD, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                done[0] = true;
            }

            @Override
            public void onError(Throwable throwable, String errCode, String errMsg) {
                error[0] = errCode;
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        if (error[0] != null) {
            throw new AssertionError("login failed: " + error[0]);
        }
    }

    /** Idles the main looper until the condition holds, for at most 10 seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
