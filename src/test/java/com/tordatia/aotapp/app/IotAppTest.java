/*
 * Checks under Robolectric that starting the application sets up Fresco, registers the uni module,
 * gets a push registration id and stores the default language. It then checks that the login
 * screen opens with its fields and buttons. The second half needs TestHost.backend() and
 * grantStorage() to run before LoginActivity is built. It also needs IotUniUpdateManager.updating
 * to turn false before the toast and the views are read.
 */
package com.tordatia.aotapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brametix.sdyu_lib.adapter.utils.LanguageUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.taobao.weex.WXSDKEngine;
import com.tordatia.aotapp.R;
import com.tordatia.aotapp.TestHost;
import com.tordatia.aotapp.config.CacheKeyConfig;
import com.tordatia.aotapp.ui.mime.LoginActivity;
import com.tordatia.aotapp.uni.IotUniModule;
import com.tordatia.aotapp.uni.IotUniUpdateManager;
import com.tordatia.aotapp.utils.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class IotAppTest {

    @Test
    public void appStartsAndLoginScreenShows() {
        IotApp app = (IotApp) RuntimeEnvironment.getApplication();
        assertTrue(Fresco.hasBeenInitialized());
        // The module must be registered under the exact name "IotUniModule", the name HomeTest
        // later passes to createModule.
        assertSame(IotUniModule.class, WXSDKEngine.getModuleClass("IotUniModule"));
        assertFalse(JPushInterface.getRegistrationID(app).isEmpty());
        // The default language is held both in the application object and in the store under
        // LANGUAGE_KEY, where it is saved as the enum constant's name.
        assertEquals(LanguageUtil.LanguageType.CHINESE_SIMPLIFIED, app.getLanguageType());
        assertEquals("CHINESE_SIMPLIFIED", StorageUtils.getStringSP(CacheKeyConfig.LANGUAGE_KEY));

        TestHost.backend();
        TestHost.grantStorage();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The latest toast is compared only after updating turns false, because the expected text
        // is the one shown when the update ends; an earlier read could see no toast yet.
        TestHost.waitFor(() -> !IotUniUpdateManager.updating);
        assertEquals("固件释放成功", ShadowToast.getTextOfLatestToast());
        EditText phone = activity.findViewById(R.id.edit_phone);
        EditText password = activity.findViewById(R.id.edit_code);
        assertEquals(View.VISIBLE, phone.getVisibility());
        assertEquals(View.VISIBLE, password.getVisibility());
        assertEquals("登录", ((TextView) activity.findViewById(R.id.btn_login)).getText().toString());
        assertTrue(activity.findViewById(R.id.btn_register).isShown());
        assertTrue(activity.findViewById(R.id.tv_find_password).isShown());
    }
}
