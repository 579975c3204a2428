package com.brametix.sdyu_lib.adapter.recycle_view.wrapper;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brametix.sdyu_lib.adapter.recycle_view.base.ViewHolder;

/**
 * Adds a footer row (the layout of setLoadMoreView) after the inner adapter's rows. Each time the
 * footer is bound the load state picks the listener call: 0 (loaded) asks for more with loading()
 * and onLoadMoreRequested(), once until the next setLoadState; 1 (failed) calls onLoadFail(); 2
 * (all loaded) calls onLoadAll(). A tap on the footer in state 1 sets state 0, which asks again.
 */
public class LoadMoreWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM_TYPE_LOAD_MORE = Integer.MAX_VALUE - 2;

    private final RecyclerView.Adapter mInnerAdapter;
    private int mLoadMoreLayoutId;
    private ViewHolder mLoadViewHolder;
    private OnLoadMoreListener mOnLoadMoreListener;
    private int mLoadState = 0;
    private boolean mRequested;

    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    private boolean isLoadMoreItem(int position) {
        return mLoadMoreLayoutId != 0 && position >= mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isLoadMoreItem(position)) {
            return ITEM_TYPE_LOAD_MORE;
        }
        return mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_LOAD_MORE) {
            ViewHolder holder = ViewHolder.createViewHolder(parent.getContext(), parent, mLoadMoreLayoutId);
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mLoadState == 1) {
                        setLoadState(0);
                    }
                }
            });
            return holder;
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isLoadMoreItem(position)) {
            mInnerAdapter.onBindViewHolder(holder, position);
            return;
        }
        mLoadViewHolder = (ViewHolder) holder;
        if (mOnLoadMoreListener == null) {
            return;
        }
        if (mLoadState == 1) {
            mOnLoadMoreListener.onLoadFail();
        } else if (mLoadState == 2) {
            mOnLoadMoreListener.onLoadAll();
        } else {
            mOnLoadMoreListener.loading();
            if (!mRequested) {
                mRequested = true;
                mOnLoadMoreListener.onLoadMoreRequested();
            }
        }
    }

    @Override
    public int getItemCount() {
        return mInnerAdapter.getItemCount() + (mLoadMoreLayoutId != 0 ? 1 : 0);
    }

    public void setLoadMoreView(int layoutId) {
        mLoadMoreLayoutId = layoutId;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    /**
     * The footer holder last bound, for the listener to show the state in.
     */
    public ViewHolder getLoadViewHolder() {
        return mLoadViewHolder;
    }

    /**
     * 0 loaded, 1 failed, 2 all loaded; the footer is bound again to show it.
     */
    public void setLoadState(int loadState) {
        mLoadState = loadState;
        mRequested = false;
        if (mLoadMoreLayoutId != 0) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMoreRequested();

        void onLoadFail();

        void onLoadAll();

        void loading();
    }
}
