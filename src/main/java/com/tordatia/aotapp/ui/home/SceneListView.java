/*
 * Fills a given LinearLayout with one tappable tile per scene loaded by a ScenePresenter, and
 * tapping a tile sends that scene's command. refresh starts the load; the presenter's onScenes
 * callback then rebuilds the group, and errors are shown as toast messages.
 */
package com.tordatia.aotapp.ui.home;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordatia.aotapp.R;
import com.tordatia.aotapp.data.scene.SceneVO;
import com.tordatia.aotapp.ui.scene.ScenePresenter;
import com.tordatia.aotapp.utils.IotToastUtils;

import java.util.List;

/**
 * 首頁場景列表
 *
 */
public class SceneListView {

    private Context context;
    LinearLayout view_scene_group;
    ScenePresenter scenePresenter;

    public SceneListView(Context context, final LinearLayout sceneViewGroup) {
        this.context = context;

        this.view_scene_group = sceneViewGroup;
        // The presenter is built with an anonymous View, so all rendering happens inside these
        // callbacks.
        scenePresenter = new ScenePresenter(new ScenePresenter.View() {
            @Override
            public void onScenes(List<SceneVO> sceneVOS) {

                // Existing tiles are removed first, so each load replaces the list rather than
                // appending to it.
                view_scene_group.removeAllViews();
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                for (int i = 0; i < sceneVOS.size(); i++) {
                    final SceneVO sv = sceneVOS.get(i);
                    // Inflated without a parent and added right after, so the group supplies the
                    // layout parameters.
                    View view = layoutInflater.inflate(R.layout.item_main_scene, null);
                    view_scene_group.addView(view);
                    View view_item = view.findViewById(R.id.view_item);
                    TextView tv_text = view.findViewById(R.id.tv_text);
                    int color = sv.getColor();
                    // mutate() gives this tile its own background copy, so setting its color does
                    // not recolor other tiles that share the same drawable resource.
                    GradientDrawable sd = (GradientDrawable) view_item.getBackground().mutate();
                    sd.setColor(color);

                    tv_text.setText(sv.getSceneName());
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // sv is captured per iteration, so each tile sends its own scene id.
                            scenePresenter.sendSceneCmd(sv.getId());
                        }
                    });
                }


            }

            @Override
            public void error(String msg) {
                IotToastUtils.showMessage(msg);
            }
        });
    }

    public void refresh(Integer homeId) {
        // The two false flags are passed through to getScene as they stand.
        scenePresenter.getScene(homeId, false, false);

    }


}
