/*
 * Shows automatic scenes as a list: onResume asks the parent SceneFragment to refresh,
 * refresh(List) replaces the rows, and convert draws each row from its SceneVO. The ScenePresenter
 * given at construction supplies the address and time zone for the detail jump and sends a row's
 * on/off change.
 */
package com.tordatia.aotapp.ui.scene;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brametix.sdyu_lib.adapter.recycle_view.CommonAdapter;
import com.brametix.sdyu_lib.adapter.recycle_view.base.ViewHolder;
import com.brametix.sdyu_lib.adapter.utils.StringUtils;
import com.brametix.sdyu_lib.http.callback.Callback;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tordatia.aotapp.R;
import com.tordatia.aotapp.data.scene.ConditionLogicDTO;
import com.tordatia.aotapp.data.scene.SceneVO;
import com.tordatia.aotapp.ui.BaseIotActivity;
import com.tordatia.aotapp.ui.BaseListIotFragment;
import com.tordatia.aotapp.uni.IotUniJumpManager;
import com.tordatia.aotapp.utils.ViewTools;

import java.util.List;

/**
 * Automatic scene list. Each row shows the scene's conditions and a switch for inUse. Tapping a
 * row opens the scene's details.
 */
public class SceneAutoFragment extends BaseListIotFragment<SceneVO> {

    @BindView(R.id.id_recyclerview)
    RecyclerView id_recyclerview;
    /**
     * Parent fragment, asked to refresh on every resume.
     */
    SceneFragment sceneFragment;

    /**
     * Shared with the parent; used for the detail jump's extra values and for switching a scene on
     * or off.
     */
    ScenePresenter scenePresenter;

    public SceneAutoFragment(SceneFragment sceneFragment, ScenePresenter scenePresenter) {
        this.sceneFragment = sceneFragment;
        this.scenePresenter = scenePresenter;
    }

    /**
     * The Bundle is empty; both collaborators go in through the constructor.
     */
    public static SceneAutoFragment newInstance(SceneFragment sceneFragment, ScenePresenter scenePresenter) {
        SceneAutoFragment fragment = new SceneAutoFragment(sceneFragment, scenePresenter);
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume asks the parent for the automatic scenes without forcing.
        sceneFragment.refresh(true, false);
    }

    @Override
    public void initParam() {
        // Row taps open the scene details; long taps are not consumed.
        initList(id_recyclerview, R.layout.item_scene_auto, false, new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int pos) {
                // pos indexes the adapter's data, which refresh(List) filled, so it matches the
                // row drawn by convert.
                SceneVO sceneVO = getmDatas().get(pos);
                // The cast needs the host to be a BaseIotActivity, or it throws
                // ClassCastException.
                IotUniJumpManager.jumpSceneInfo((BaseIotActivity) baseActivity, sceneVO.getId(), sceneVO.getHomeId(), scenePresenter.getEnAddress(), scenePresenter.getTimeZone());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int pos) {
                return false;
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_scene_auto;
    }

    /**
     * Left empty: the rows come from refresh(List) rather than from a load in this fragment.
     */
    @Override
    protected void doRefresh() {

    }

    public void refresh(List<SceneVO> scenes) {
        // Replaces the whole list rather than appending to it.
        clearListData();
        addData(scenes);
    }

    @Override
    protected void convert(ViewHolder holder, SceneVO sceneVO, int pos) {
        holder.setText(R.id.tv_name, sceneVO.getSceneName());
        // Weather conditions show their type icon, device conditions the device picture.
        LinearLayout view_condition_group = holder.getView(R.id.view_condition_group);
        // RecyclerView reuses rows, so the previous scene's icons are removed before this one's
        // are added.
        view_condition_group.removeAllViews();
        List<ConditionLogicDTO> conditionLogic = sceneVO.getConditionLogic();
        if (conditionLogic != null) {
            // One 24 dp square per condition, with a third of that as the right gap; at density 2
            // that is 48 px with a 16 px gap, the division truncating.
            int size = (int) ViewTools.fromDpToPx(24);
            for (ConditionLogicDTO conditionLogicDTO : conditionLogic) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.rightMargin = size / 3;
                // A condition with neither a weather type nor a device picture adds no icon.
                if (conditionLogicDTO.getMeteoConditionEnum() != null) {
                    ImageView imageView = new ImageView(baseActivity);
                    imageView.setImageResource(conditionLogicDTO.getMeteoConditionEnum().getImgSrc());
                    view_condition_group.addView(imageView, params);
                } else if (!StringUtils.isEmpty(conditionLogicDTO.getDevPic())) {
                    SimpleDraweeView draweeView = new SimpleDraweeView(baseActivity);
                    draweeView.setImageURI(Uri.parse(conditionLogicDTO.getDevPic()));
                    // A picture that fails to load shows ic_image_fail.
                    draweeView.getHierarchy().setFailureImage(R.mipmap.ic_image_fail);
                    view_condition_group.addView(draweeView, params);
                }
            }
        }
        // A null inUse counts as off.
        boolean inUse = Boolean.TRUE.equals(sceneVO.getInUse());
        holder.setImageResource(R.id.imgv_switch, inUse ? R.mipmap.ic_on : R.mipmap.ic_off);
        // inUse is the value at bind time, so a tap asks for its opposite; after success,
        // notifyDataSetChanged rebinds and captures the new value.
        holder.setOnClickListener(R.id.imgv_switch, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row changes only after the server has taken the new state.
                scenePresenter.changeScene(sceneVO.getId(), !inUse, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        sceneVO.setInUse(!inUse);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable ex, String errorCode, String errorMsg) {

                    }
                });
            }
        });
    }
}
