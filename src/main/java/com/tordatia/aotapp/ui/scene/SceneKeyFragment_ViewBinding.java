/*
 * Binds the one-key page's RecyclerView into SceneKeyFragment with ButterKnife. unbind clears that
 * field once, and a second call throws IllegalStateException.
 */
package com.tordatia.aotapp.ui.scene;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordatia.aotapp.R;

public class SceneKeyFragment_ViewBinding implements Unbinder {
    private SceneKeyFragment target;

    public SceneKeyFragment_ViewBinding(SceneKeyFragment target, View source) {
        this.target = target;

        // Throws if the layout has no id_recyclerview or if that view is not a RecyclerView.
        target.id_recyclerview = Utils.findRequiredViewAsType(source, R.id.id_recyclerview, "field 'id_recyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SceneKeyFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.id_recyclerview = null;
    }
}
