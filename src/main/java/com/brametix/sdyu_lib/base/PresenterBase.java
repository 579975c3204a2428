/*
 * errorProcess sends the throwable's message to the view's onFail with null tips, then prints the
 * stack trace.
 */
package com.brametix.sdyu_lib.base;

public abstract class PresenterBase {
    protected void errorProcess(Throwable e, ViewInter view) {
        view.onFail(null, e.getMessage());
        e.printStackTrace();
    }
}
