/*
 * Shows the one-key scenes of the chosen home as a two-column grid. Tapping a card sends that
 * scene's command through the shared ScenePresenter, and the more icon opens the scene's details.
 * The grid is filled only by refresh(List), which SceneFragment calls when ScenePresenter returns
 * one-key scenes. onResume asks the parent for them. Each card is coloured from its scene and
 * shows an icon looked up by label in labelIconMap.
 */
package com.tordatia.aotapp.ui.scene;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brametix.sdyu_lib.adapter.recycle_view.CommonAdapter;
import com.brametix.sdyu_lib.adapter.recycle_view.base.ViewHolder;
import com.brametix.sdyu_lib.adapter.utils.StringUtils;
import com.tordatia.aotapp.R;
import com.tordatia.aotapp.data.scene.SceneVO;
import com.tordatia.aotapp.ui.BaseIotActivity;
import com.tordatia.aotapp.ui.BaseListIotFragment;
import com.tordatia.aotapp.uni.IotUniJumpManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SceneKeyFragment extends BaseListIotFragment<SceneVO> {


    @BindView(R.id.id_recyclerview)
    RecyclerView id_recyclerview;
    SceneFragment sceneFragment;

    /**
     * Maps the icon labels sent with a scene to local drawables. It is filled in initParam and
     * read in convert.
     */
    private Map<String, Integer> labelIconMap = new HashMap<>();

    ScenePresenter scenePresenter;

    /**
     * Keeps the parent and the shared presenter; both must be set before onResume or any tap.
     */
    public SceneKeyFragment(SceneFragment sceneFragment, ScenePresenter scenePresenter) {
        this.sceneFragment = sceneFragment;
        this.scenePresenter = scenePresenter;
    }

    public static SceneKeyFragment newInstance(SceneFragment sceneFragment, ScenePresenter scenePresenter) {
        SceneKeyFragment fragment = new SceneKeyFragment(sceneFragment, scenePresenter);
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onResume() {
        // Every resume of this page asks the parent for one-key scenes without force. The parent
        // skips the request while no home is chosen.
        super.onResume();
        sceneFragment.refresh(false, false);
    }

    @Override
    public void initParam() {
        labelIconMap.put("ic_sceen-onekey-1", R.mipmap.ic_sceen_onekey_white_1);
        labelIconMap.put("ic_sceen-onekey-2", R.mipmap.ic_sceen_onekey_white_2);
        labelIconMap.put("ic_sceen-onekey-3", R.mipmap.ic_sceen_onekey_white_3);
        labelIconMap.put("ic_sceen-onekey-4", R.mipmap.ic_sceen_onekey_white_4);
        labelIconMap.put("ic_sceen-onekey-5", R.mipmap.ic_sceen_onekey_white_5);
        labelIconMap.put("ic_sceen-onekey-6", R.mipmap.ic_sceen_onekey_white_6);
        initList(id_recyclerview, R.layout.item_scene_key, false, new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int pos) {
                // Finds the tapped scene by its position in the adapter's data and sends its
                // command by id.
                SceneVO sceneVO = getmDatas().get(pos);
                scenePresenter.sendSceneCmd(sceneVO.getId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int pos) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two cards per row.
        return new GridLayoutManager(baseActivity, 2);
    }


    @Override
    public int getLayout() {
        return R.layout.fragment_scene_key;
    }


    @Override
    protected void doRefresh() {

    }

    /**
     * Replaces the list rather than appending to it, so repeated reloads do not duplicate cards.
     */
    public void refresh(List<SceneVO> scenes) {
        clearListData();
        addData(scenes);
    }

    @Override
    protected void convert(ViewHolder holder, SceneVO sceneVO, int pos) {
        holder.setText(R.id.tv_name, sceneVO.getSceneName());
        // A null command list counts as zero tasks; for example, three commands give the text
        // 3个任务.
        holder.setText(R.id.tv_task_name, (sceneVO.getSceneCommands() == null ? 0 : sceneVO.getSceneCommands().size()) + "个任务");
        int color = sceneVO.getColor();
        // The item background must be a GradientDrawable, or this cast throws. It is mutated so
        // that each item keeps its own colour.
        GradientDrawable gradientDrawable = (GradientDrawable) holder.getView(R.id.view_item).getBackground().mutate();
        gradientDrawable.setColor(color);
        String icon = sceneVO.getIcon();
        // An empty or unknown label shows the first icon, not the one a recycled card showed.
        holder.setImageResource(R.id.imgv_lable, R.mipmap.ic_sceen_onekey_white_1);
        if (!StringUtils.isEmpty(icon)) {
            Integer iconId = labelIconMap.get(icon);
            if (iconId != null) {
                holder.setImageResource(R.id.imgv_lable, iconId);
            }
        }
        // The more icon opens the detail screen with the scene's id, its home id, and the
        // presenter's address and time zone.
        holder.setOnClickListener(R.id.imgv_more, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SceneVO sceneVO = getmDatas().get(pos);
                IotUniJumpManager.jumpSceneInfo((BaseIotActivity) baseActivity, sceneVO.getId(), sceneVO.getHomeId(), scenePresenter.getEnAddress(), scenePresenter.getTimeZone());
            }
        });
    }
}
