/*
 * View callbacks: onPreExecute, onSucess with a result of type T, and onFail with tips and an
 * error message, which PresenterBase.errorProcess calls.
 */
package com.brametix.sdyu_lib.base;

public interface ViewInter<T> {
    public void onPreExecute();

    public void onSucess(T data);

    public void onFail(String tips, String errorMsg);
}
