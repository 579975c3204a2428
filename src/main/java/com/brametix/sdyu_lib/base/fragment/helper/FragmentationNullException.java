/*
 * Defines a NullPointerException subtype whose message says the named method must run after
 * onCreateView.
 */
package com.brametix.sdyu_lib.base.fragment.helper;

public class FragmentationNullException extends NullPointerException {
    public FragmentationNullException() {
    }

    public FragmentationNullException(String methodName) {
        super(methodName + " must after onCreateView(in onActivityCreated)!");
    }
}
