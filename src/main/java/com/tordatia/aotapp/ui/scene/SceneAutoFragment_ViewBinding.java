/*
 * Binds SceneAutoFragment's RecyclerView from the fragment's view and clears it on unbind.
 */
package com.tordatia.aotapp.ui.scene;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordatia.aotapp.R;

public class SceneAutoFragment_ViewBinding implements Unbinder {
    private SceneAutoFragment target;

    /**
     * Takes the fragment's inflated root explicitly as source.
     */
    public SceneAutoFragment_ViewBinding(SceneAutoFragment target, View source) {
        this.target = target;

        // Throws if id_recyclerview is missing or is not a RecyclerView.
        target.id_recyclerview = Utils.findRequiredViewAsType(source, R.id.id_recyclerview, "field 'id_recyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SceneAutoFragment target = this.target;
        // Calling unbind twice throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.id_recyclerview = null;
    }
}
