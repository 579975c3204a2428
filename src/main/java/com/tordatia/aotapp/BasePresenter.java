/*
 * Presenter contract: implementers supply start() and getView(), and processError logs a formatted
 * message under the implementer's class name and shows it on an attached view.
 */
package com.tordatia.aotapp;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public interface BasePresenter {

    void start();

    /**
     * Implicitly static final, so one main-thread Handler is shared by every implementer.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    BaseView getView();

    default void processError(Throwable t, String format, String params) {
        if (t != null) {
            Log.e(this.getClass().getSimpleName(), String.format(format, params), t);
        } else {
            Log.e(this.getClass().getSimpleName(), String.format(format, params));
        }
        if (getView() != null) {
            getView().error(String.format(format, params));
        }
    }

}
