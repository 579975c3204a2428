/*
 * Forwards account actions to the UserSource and reports their answers to a UserView through
 * callbacks on that view. Requests run in the source; each error goes to processError, and only
 * some paths also notify the view. The temperature unit is kept in shared preferences under
 * CacheKeyConfig.TEMP_UNIT_KEY and never goes through the source. The getters for time zone,
 * username and password read the source directly and need no callback.
 */
package com.tordatia.aotapp.ui.mime;

import com.brametix.sdyu_lib.adapter.utils.StringUtils;
import com.brametix.sdyu_lib.http.callback.Callback;
import com.tordatia.aotapp.BasePresenter;
import com.tordatia.aotapp.BaseView;
import com.tordatia.aotapp.config.CacheKeyConfig;
import com.tordatia.aotapp.data.RepositoryFactory;
import com.tordatia.aotapp.data.user.UserCache;
import com.tordatia.aotapp.data.user.source.UserSource;
import com.tordatia.aotapp.utils.StorageUtils;

/**
 * Presenter for the account: login, push id, profile, log out and log off, and the locally kept
 * temperature unit. The view may be null for callers that only read local values.
 */
public class UserPresenter implements BasePresenter {

    UserView view;
    UserSource userSource;

    /**
     * The source is fetched from RepositoryFactory once, here, and every later call on this
     * presenter uses it.
     */
    public UserPresenter(UserView view) {
        this.view = view;
        this.userSource = RepositoryFactory.getInstance().getUserSource();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    @Override
    public void start() {

    }

    /**
     * On success the view learns only that the login worked, with no result passed along. On
     * failure the view gets no call, so any waiting state it shows must be cleared from
     * processError's side.
     */
    public void login(String phone, String code) {
        userSource.login(phone, code, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                view.onLoginSucess();
            }

            @Override
            public void onError(Throwable ex, String errCode, String msg) {
                processError(ex, errCode, msg);
            }
        });
    }

    /**
     * The view hears onPushSet whether or not the server took the id, so login and log out go on
     * when only the push registration fails.
     */
    public void setPushSetInfo(String pushId) {
        userSource.setPushSetInfo(pushId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                view.onPushSet();
            }

            @Override
            public void onError(Throwable ex, String errCode, String msg) {
                processError(ex, errCode, msg);
                view.onPushSet();
            }
        });
    }

    /**
     * Without a login the source answers null, and the view is not called.
     */
    public void getUserInfo(boolean refresh) {
        // refresh is handed to the source unchanged; how it picks between cached and fresh data is
        // decided there.
        userSource.getUserInfo(refresh, new Callback.CommonCallback<UserCache>() {
            @Override
            public void onSuccess(UserCache result) {
                if (result != null) {
                    view.onUserCache(result);
                }
            }

            @Override
            public void onError(Throwable ex, String errCode, String msg) {
                processError(ex, errCode, msg);
            }
        });
    }

    /**
     * onRegisterOut fires only on success, so a failed log off leaves the view where it was apart
     * from processError.
     */
    public void registerOut() {
        userSource.registerOut(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                view.onRegisterOut();
            }

            @Override
            public void onError(Throwable ex, String errCode, String msg) {
                processError(ex, errCode, msg);
            }
        });
    }

    /**
     * A successful log out calls nothing on the view, so callers must not wait for an answer;
     * failures still reach processError.
     */
    public void loginOut() {
        userSource.loginOut(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onError(Throwable ex, String errCode, String msg) {
                processError(ex, errCode, msg);
            }
        });
    }

    /**
     * "1" Celsius (also when nothing is saved), "2" Fahrenheit.
     */
    public String getTempUnit() {
        String tempUnit = StorageUtils.getStringSP(CacheKeyConfig.TEMP_UNIT_KEY);
        if (StringUtils.isEmpty(tempUnit)) {
            return "1";
        }
        return tempUnit;
    }

    /**
     * The value is stored without any check. getTempUnit returns any non-empty stored string as it
     * is, so a saved "3" reads back as "3".
     */
    public void saveTempUnit(String tempUnit) {
        StorageUtils.saveSharedPreference(CacheKeyConfig.TEMP_UNIT_KEY, tempUnit);
    }

    public String getTimeZone() {
        return userSource.getTimeZone();
    }

    public String getUsername() {
        return userSource.getUsername();
    }

    public String getPassword() {
        return userSource.getPassword();
    }

    /**
     * Every answer has an empty default, so a view overrides only the answers it uses.
     */
    public interface UserView extends BaseView {

        default void onLoginSucess() {

        }

        default void onPushSet() {

        }

        default void onRegisterOut() {

        }

        default void onUserCache(UserCache userCache) {

        }
    }
}
