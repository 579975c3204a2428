/*
 * Shows a selectable list in a PopupWindow tied to a clicked view, either as a drop-down below it
 * or centred above it, and dims the host activity while open. The constructor does all the work.
 * It inflates the popup layout, builds a RecyclerView adapter from the caller's row layout,
 * applies the dim and shows the window. PopLis lets the caller take over row rendering, hear the
 * clicked position and receive the selected object. A row click also dismisses the window, and its
 * dismiss listener restores full opacity.
 */
package com.tordatia.aotapp.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brametix.sdyu_lib.adapter.recycle_view.CommonAdapter;
import com.brametix.sdyu_lib.adapter.recycle_view.base.ViewHolder;
import com.brametix.sdyu_lib.adapter.utils.LogUtils;
import com.brametix.sdyu_lib.adapter.utils.ScreenUtils;
import com.tordatia.aotapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选择框
 */

public class PopListDialog {
    RecyclerView idRecyclerview;

    private PopupWindow popWindow;
    private CommonAdapter<Object> mAdapter;
    /**
     * The constructor replaces this with the caller's list, so the adapter and the click handler
     * read that same list object.
     */
    private List<Object> mDatas = new ArrayList<>();
    /**
     * Compared with each row item via equals to decide which row gets the highlight background.
     */
    private String selectItem;
    private Context context;
    private PopLis popLis;

    /**
     * @param isLayoutByView 是否由实际的view进行布局
     */
    public PopListDialog(Activity context, View clickView, int layoutResID, List<Object> datas, String selectItem, PopLis popLis, boolean isLayoutByView) {
        mDatas = datas;
        this.context = context;
        this.selectItem = selectItem;
        this.popLis = popLis;
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_popup, null, false);
        idRecyclerview = contentView.findViewById(R.id.id_recyclerview);
        init(layoutResID);
        // The final true makes the popup focusable.
        popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popWindow.setTouchable(true);
        // Returning false consumes nothing, so touches reach the popup content as usual.
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Lowers the activity window's alpha to 0.7 while the popup is open. The dismiss listener
        // below sets it back to 1.
        final WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.7f;
        context.getWindow().setAttributes(lp);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                final WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1f;
                context.getWindow().setAttributes(lp);
            }
        });
        // When isLayoutByView is true, showUnderView places the popup above the anchor and
        // horizontally centred on it. Otherwise, showAsDropDown places it below the anchor with
        // zero offsets.
        if (isLayoutByView) {
            showUnderView(clickView, contentView);
        } else {
            popWindow.showAsDropDown(clickView, 0, 0);
        }
        LogUtils.d("showAsDropDown");
    }

    public PopListDialog(Activity context, View clickView, int layoutResID, List<Object> datas, String selectItem, PopLis popLis) {
        this(context, clickView, layoutResID, datas, selectItem, popLis, false);
    }

    /**
     * Measures the content unconstrained, then pads it by 30 dp in width and 10 dp in height. It
     * places the window so its centre lines up with the anchor's centre and its bottom meets the
     * anchor's top. Example: an anchor at x=100 with width 200 and a popup width of 160 give
     * offsetX = 100 + 100 - 80 = 120. An anchor top at y=500 with a popup height of 300 gives
     * offsetY = 200.
     */
    private void showUnderView(View anchor, View contentView) {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int extraW = ScreenUtils.dip2px(context, 30.0F);
        int extraH = ScreenUtils.dip2px(context, 10.0F);
        int popupWidth = contentView.getMeasuredWidth() + extraW;
        int popupHeight = contentView.getMeasuredHeight() + extraH;

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int offsetX = location[0] + anchor.getWidth() / 2 - popupWidth / 2;
        int offsetY = location[1] - popupHeight;
        popWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, offsetX, offsetY);
    }

    private void init(int layoutResID) {
        idRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        // Each row is first offered to PopLis.convert. Only when that returns false does the
        // default rendering run: the item's toString goes into tv_text, and the highlight is
        // applied when the item equals selectItem.
        mAdapter = new CommonAdapter<Object>(context, layoutResID, mDatas) {
            @Override
            public void convert(ViewHolder holder, Object t, int position) {
                if (!popLis.convert(holder, t, position)) {
                    holder.setText(R.id.tv_text,t.toString());
                    if (t.equals(selectItem)) {
                        holder.setBackgroundColor(R.id.view_item, 0xFF3568D1);
                    } else {
                        // A recycled row loses the highlight of the row it showed before.
                        holder.setBackgroundColor(R.id.view_item, 0x00000000);
                    }
                }
            }
        };
        idRecyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes mDatas, the same list the adapter shows. onItemClick fires
                // before onSelect, and then the list is refreshed and the popup closed.
                LogUtils.d("onItemClick:" + mDatas.get(position));
                popLis.onItemClick(position);
                popLis.onSelect(mDatas.get(position));
                mAdapter.notifyDataSetChanged();
                popWindow.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    public interface PopLis {
        void onSelect(Object sel);

        /**
         * @return false 继续转化
         */
        default boolean convert(ViewHolder holder, Object item, int position) {
            // A true return from an override skips the default text and highlight for that row.
            return false;
        }

        default void onItemClick(int position) {
        }
    }
}
