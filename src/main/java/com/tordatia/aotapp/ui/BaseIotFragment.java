/*
 * Base fragment that binds ButterKnife fields against the view returned by the base class and
 * releases that binding when the view is destroyed.
 */
package com.tordatia.aotapp.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brametix.sdyu_lib.base.BaseFragment;

public abstract class BaseIotFragment extends BaseFragment {

    View rootView;
    protected Unbinder unbinder;


    /**
     * Does nothing unless a subclass overrides it.
     */
    protected void setTitle(String title){

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView= super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the Unbinder stored in onCreateView, so bound fields are cleared for each
        // destroyed view.
        unbinder.unbind();
    }
}
