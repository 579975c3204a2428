/*
 * Opens uni-app pages from native screens, each with a shared JSON payload. Every jump method
 * first asks getJSONObject for a fresh object. That object holds the platform, screen width,
 * status-bar height, language and the user's temperature unit, time zone, username and password.
 * The method then adds its page-specific keys and passes the page path and the object to
 * BaseIotActivity.jump. A JSONException while adding keys is printed and swallowed, so the page
 * still opens with whatever keys were put before the failure.
 */
package com.tordatia.aotapp.uni;

import android.app.Activity;
import android.content.Context;

import com.brametix.sdyu_lib.adapter.utils.JsonUtils;
import com.tordatia.aotapp.app.IotApp;
import com.tordatia.aotapp.data.device.DevDeviceVo;
import com.tordatia.aotapp.ui.BaseIotActivity;
import com.tordatia.aotapp.ui.mime.UserPresenter;
import com.tordatia.aotapp.utils.ScreenUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IotUniJumpManager {

    /**
     * Built with a null argument and shared by every static method here as the source of the
     * user's settings and credentials.
     */
    static UserPresenter userPresenter = new UserPresenter(null);

    /**
     * Returns a new object on each call, so page-specific keys added by one jump never appear in
     * another. The context is cast to Activity for the width lookup, so passing a non-Activity
     * context throws ClassCastException before any key is written.
     */
    private static JSONObject getJSONObject(Context context) {
        IotApp app = IotApp.getInstance();
        int screenWidth = ScreenUtils.getWidthDp((Activity) context);
        int statusBarHeight = ScreenUtils.getStatusBarHeight(context);
        JSONObject data = new JSONObject();
        try {
            data.put("os", "android");
            data.put("exitFlag", true);
            data.put("width", screenWidth);
            data.put("statusBarHeight", statusBarHeight);
            data.put("language", app.getLanguageType());
            data.put("tempUnit", userPresenter.getTempUnit());
            data.put("timeZone", userPresenter.getTimeZone());
            data.put("username", userPresenter.getUsername());
            data.put("password", userPresenter.getPassword());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Methods without extra arguments, like this one, pass the common payload unchanged.
     */
    public static void jumpWelcome(BaseIotActivity activity) {
        activity.jump("pages/welcome/welcome", getJSONObject(activity));
    }

    public static void jumpAddDevice(BaseIotActivity activity) {
        activity.jump("pages/device/add-device/add-device", getJSONObject(activity));
    }

    /**
     * Adds the device identity to the common payload. The product key is stored under
     * "produceKey", so the receiving page must read that exact key.
     */
    public static void jumpDeviceControll(BaseIotActivity activity, String productKey, String deviceName) {
        JSONObject data = getJSONObject(activity);
        try {
            data.put("produceKey", productKey);
            data.put("deviceName", deviceName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.jump("pages/device/air-purifier-device/index", data);
    }

    public static void jumpFamilyManage(BaseIotActivity activity) {
        activity.jump("pages/family/family-manage/family-manage", getJSONObject(activity));
    }

    /**
     * Opens the testnvue page under pages/test with only the common payload.
     */
    public static void jumpNvueFamilyManage(BaseIotActivity activity) {
        activity.jump("pages/test/testnvue/testnvue", getJSONObject(activity));
    }

    /**
     * homeId is boxed. With org.json, putting a null value removes the key rather than storing
     * null, so a null homeId means the page receives no homeId at all.
     */
    public static void jumpRoomManage(BaseIotActivity activity, Integer homeId) {
        JSONObject data = getJSONObject(activity);
        try {
            data.put("homeId", homeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.jump("pages/family/room-manage/room-manage", data);
    }

    public static void jumpAddRoom(BaseIotActivity activity, Integer homeId) {
        JSONObject data = getJSONObject(activity);
        try {
            data.put("homeId", homeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.jump("pages/family/room-add/room-add", data);
    }

    /**
     * Opens the family-info page rather than a separate invite page, with showRole set to true
     * alongside the home id.
     */
    public static void jumpInviteUser(BaseIotActivity activity, Integer homeId) {
        JSONObject data = getJSONObject(activity);
        try {
            data.put("homeId", homeId);
            data.put("showRole", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.jump("pages/family/family-info/family-info", data);
    }

    public static void jumpScanDevice(BaseIotActivity activity) {
        activity.jump("pages/device/code-scan-device/code-scan-device", getJSONObject(activity));
    }

    /**
     * deviceIds is wrapped in a JSONArray so the list arrives as a JSON array, for example [3, 7]
     * for ids 3 and 7, together with the target home and room name.
     */
    public static void jumpSlectRoom(BaseIotActivity activity, List<Integer> deviceIds, Integer homeId, String roomName) {
        JSONObject data = getJSONObject(activity);
        try {
            data.put("deviceIds", new JSONArray(deviceIds));
            data.put("homeId", homeId);
            data.put("roomName", roomName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.jump("pages/family/family-select/family-select", data);
    }

    /**
     * The device object is serialized to a JSON string with JsonUtils and stored as a string
     * value. The page therefore receives text it must parse itself, not a nested object.
     */
    public static void jumpShareDevice(BaseIotActivity activity, DevDeviceVo device) {
        JSONObject data = getJSONObject(activity);
        try {
            data.put("device", JsonUtils.toJSONString(device));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.jump("pages/device/share-device/index", data);
    }

    /**
     * put replaces an existing key, so the timeZone argument overwrites the user time zone already
     * added by getJSONObject. For example, a user zone A and an argument of zone B sends zone B.
     */
    public static void jumpAddScene(BaseIotActivity activity, Integer homeId, String address, String timeZone) {
        JSONObject data = getJSONObject(activity);
        try {
            data.put("homeId", homeId);
            data.put("address", address);
            data.put("timeZone", timeZone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.jump("pages/scene/create-type/create-type", data);
    }

    /**
     * Adds sceneId to the same fields as jumpAddScene, including the timeZone override, and opens
     * scene-save instead of create-type.
     */
    public static void jumpSceneInfo(BaseIotActivity activity, Integer sceneId, Integer homeId, String address, String timeZone) {
        JSONObject data = getJSONObject(activity);
        try {
            data.put("sceneId", sceneId);
            data.put("homeId", homeId);
            data.put("address", address);
            data.put("timeZone", timeZone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.jump("pages/scene/scene-save/scene-save", data);
    }

    /**
     * isAuto is sent as a JSON boolean; both values lead to the same scene-list page.
     */
    public static void jumpSceneEdit(BaseIotActivity activity, Integer homeId, boolean isAuto) {
        JSONObject data = getJSONObject(activity);
        try {
            data.put("homeId", homeId);
            data.put("isAuto", isAuto);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.jump("pages/scene/scene-list/scene-list", data);
    }

    public static void jumpSceneLog(BaseIotActivity activity, Integer homeId) {
        JSONObject data = getJSONObject(activity);
        try {
            data.put("homeId", homeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.jump("pages/scene/scene-log/scene-log", data);
    }

    /**
     * jumpShare through jumpLogoutAccount send only the common payload and differ just in page
     * path.
     */
    public static void jumpShare(BaseIotActivity activity) {
        activity.jump("pages/user/share/share", getJSONObject(activity));
    }

    public static void jumpMsg(BaseIotActivity activity) {
        activity.jump("pages/user/message/message", getJSONObject(activity));
    }


    public static void jumpMsgSet(BaseIotActivity activity) {
        activity.jump("pages/user/message-setting/message-setting", getJSONObject(activity));
    }

    public static void jumpHelpFeedback(BaseIotActivity activity) {
        activity.jump("pages/user/help-feedback/help-feedback", getJSONObject(activity));
    }

    public static void jumpConsumable(BaseIotActivity activity) {
        activity.jump("pages/user/consume/consume", getJSONObject(activity));
    }

    public static void jumpShop(BaseIotActivity activity) {
        activity.jump("pages/shop/shop-index/shop-index", getJSONObject(activity));
    }

    public static void jumpRegister(BaseIotActivity activity) {
        activity.jump("pages/user/register/register", getJSONObject(activity));
    }

    public static void jumpResetPassword(BaseIotActivity activity) {
        activity.jump("pages/user/reset-password/reset-password", getJSONObject(activity));
    }

    public static void jumpUserInfo(BaseIotActivity activity) {
        activity.jump("pages/user/user-info/user-info", getJSONObject(activity));
    }

    public static void jumpChoseCountry(BaseIotActivity activity) {
        activity.jump("pages/family/family-country/family-country", getJSONObject(activity));
    }

    public static void jumpSetPassword(BaseIotActivity activity) {
        activity.jump("pages/user/set-password/set-password", getJSONObject(activity));
    }

    public static void jumpChangeAccount(BaseIotActivity activity) {
        activity.jump("pages/user/set-email/set-email", getJSONObject(activity));
    }

    public static void jumpLogoutAccount(BaseIotActivity activity) {
        activity.jump("pages/user/cancel-account/cancel-account", getJSONObject(activity));
    }

    /**
     * The url is passed through unchanged to the in-app web page.
     */
    public static void jumpWeb(BaseIotActivity activity, String url) {
        JSONObject data = getJSONObject(activity);
        try {
            data.put("url", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.jump("pages/user/app-web-html/app-web-html", data);
    }

    /**
     * Same single homeId key as jumpRoomManage, aimed at the family-city page.
     */
    public static void jumpHomeCityChange(BaseIotActivity activity, Integer homeId) {
        JSONObject data = getJSONObject(activity);
        try {
            data.put("homeId", homeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.jump("pages/family/family-city/family-city", data);
    }

    public static void jumpTest(BaseIotActivity activity) {
        activity.jump("pages/test-uni-app/test-uni-app", getJSONObject(activity));
    }

    /**
     * jumpAlexa and jumpGoogle share the platform-web page and differ only in platformType: AMAZON
     * here and GOOGLE below.
     */
    public static void jumpAlexa(BaseIotActivity activity) {
        JSONObject data = getJSONObject(activity);
        try {
            data.put("platformType", "AMAZON");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.jump("pages/user/platform-web/platform-web", data);
    }

    public static void jumpGoogle(BaseIotActivity activity) {
        JSONObject data = getJSONObject(activity);
        try {
            data.put("platformType", "GOOGLE");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.jump("pages/user/platform-web/platform-web", data);
    }
}
