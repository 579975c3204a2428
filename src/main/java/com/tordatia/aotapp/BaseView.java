/*
 * Views report error text by default as a toast message.
 */
package com.tordatia.aotapp;

import com.tordatia.aotapp.utils.IotToastUtils;

public interface BaseView {

    default void error(String msg) {
        IotToastUtils.showMessage(msg);
    }

}
