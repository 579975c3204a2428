/*
 * Callback that hands a Bundle from a fragment to its listener; it extends Serializable.
 */
package com.brametix.sdyu_lib.base;

import android.os.Bundle;

import java.io.Serializable;

//使用接口实现Serializable
public interface OnFragmentInteractionListener extends Serializable {
    void onFragmentInteraction(Bundle data);
}
