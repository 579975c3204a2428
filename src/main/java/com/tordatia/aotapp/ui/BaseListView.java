/*
 * Base class, not tied to a fragment, for a paged RecyclerView list built from a Context passed in
 * the constructor. Subclasses bind rows in convert and fetch in doRefresh, then report back
 * through addData or loadMoreFail. Pull-to-refresh empties the list before fetching, while the
 * optional load-more footer fetches without clearing, so getPageNumb, computed from the item
 * count, tells doRefresh which page to load. initList must run before any call that notifies the
 * adapter.
 */
package com.tordatia.aotapp.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brametix.sdyu_lib.adapter.recycle_view.CommonAdapter;
import com.brametix.sdyu_lib.adapter.recycle_view.base.ViewHolder;
import com.brametix.sdyu_lib.adapter.recycle_view.wrapper.HeaderAndFooterWrapper;
import com.brametix.sdyu_lib.adapter.recycle_view.wrapper.LoadMoreWrapper;
import com.brametix.sdyu_lib.adapter.utils.LogUtils;
import com.tordatia.aotapp.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * base列表
 *不继承fragment
 */
public abstract class BaseListView<T> {

    protected Context context;
    /**
     * Serves both as the divisor for getPageNumb and as the size below which a batch counts as the
     * last page.
     */
    protected int pageSize = 10;
    private CommonAdapter<T> mAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private List<T> mDatas = new ArrayList<>();
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private LoadMoreWrapper mLoadMoreWrapper;

    public BaseListView(Context context) {
        this.context = context;
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(context);
    }

    /**
     * When enableLoadMore is false, mLoadMoreWrapper stays null, so load states are never set and
     * notifications go straight to mAdapter.
     */
    public void initList(RecyclerView listView, int itemLayoutId, boolean enableLoadMore, CommonAdapter.OnItemClickListener listener) {
        listView.setLayoutManager(getLayoutManager());
        // Each row bind is forwarded to this class's abstract convert.
        mAdapter = new CommonAdapter<T>(context, itemLayoutId, mDatas) {
            @Override
            public void convert(ViewHolder holder, T t, int position) {
                BaseListView.this.convert(holder, t, position);

            }
        };
        if (!enableLoadMore) {
            listView.setAdapter(mAdapter);
        } else {
            // The outermost wrapper is the one set on the RecyclerView, so notifyDataSetChanged
            // sends to mLoadMoreWrapper when it exists.
            mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<>(mAdapter);
            mLoadMoreWrapper = new LoadMoreWrapper(mHeaderAndFooterWrapper) {
                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                }
            };
            mLoadMoreWrapper.setLoadMoreView(R.layout.list_loading);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    LogUtils.i("onLoadMoreRequested");
                    // No clearing here, so getPageNumb within doRefresh returns the page after
                    // those already held.
                    doRefresh();
                }

                @Override
                public void onLoadFail() {
                    LogUtils.i("onLoadFail");
                    // Footer stays visible with retry text and no progress view.
                    mLoadMoreWrapper.getLoadViewHolder().getConvertView().setVisibility(View.VISIBLE);
                    mLoadMoreWrapper.getLoadViewHolder().setText(R.id.loading_text, "重新加载");
                    mLoadMoreWrapper.getLoadViewHolder().getView(R.id.progress_wait).setVisibility(View.GONE);
                }

                @Override
                public void onLoadAll() {
                    LogUtils.i("onLoadAll");
                    mLoadMoreWrapper.getLoadViewHolder().getConvertView().setVisibility(View.GONE);
                }

                @Override
                public void loading() {
                    LogUtils.i("loading");
                    mLoadMoreWrapper.getLoadViewHolder().getConvertView().setVisibility(View.VISIBLE);
                    mLoadMoreWrapper.getLoadViewHolder().setText(R.id.loading_text, "正在加载...");
                    mLoadMoreWrapper.getLoadViewHolder().getView(R.id.progress_wait).setVisibility(View.VISIBLE);

                }
            });
            listView.setAdapter(mLoadMoreWrapper);
        }
        // The click listener is attached to the inner adapter, not to a wrapper.
        if (listener != null)
            mAdapter.setOnItemClickListener(listener);
    }


    /**
     * Shows the spinner immediately without fetching; it keeps spinning until addData or
     * loadMoreFail stops it.
     */
    public void enablePullRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                notifyDataSetChanged();
                // Clearing first makes getPageNumb return 1 for the fetch that follows.
                mDatas.clear();
                notifyDataSetChanged();
                doRefresh();
            }
        });
        swipeRefreshLayout.setRefreshing(true);
    }

    abstract public void doRefresh();

    public void clearListData() {
        notifyDataSetChanged();
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * A single item is wrapped as a one-element batch; with load-more on and pageSize 10, its size
     * 1 is below 10, so the state becomes 2.
     */
    public void addData(T t) {
        List<T> datas = new LinkedList<>();
        datas.add(t);
        addData(datas);
    }

    /**
     * datas must not be null; unlike the fragment version, no processing hook runs before the
     * notify.
     */
    public void addData(List<T> datas) {
        notifyDataSetChanged();
        mDatas.addAll(datas);
        notifyDataSetChanged();
        if (mLoadMoreWrapper != null) {
            // Each successful batch resets the state to 0 before the short-page check.
            mLoadMoreWrapper.setLoadState(0);
            // 数据不足一页，显示已经全部加载完
            if (datas.size() < pageSize)
                mLoadMoreWrapper.setLoadState(2);
        }
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
    }

    //加载失败
    public void loadMoreFail() {
        // Failure stops the spinner and, with load-more enabled, sets state 1.
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
        if (mLoadMoreWrapper != null)
            mLoadMoreWrapper.setLoadState(1);
    }

    public int getPageNumb() {
        // For example 0 items give page 1, 10 give 2, and 15 also give 2.
        return mDatas.size() / pageSize + 1;
    }

    abstract protected void convert(ViewHolder holder, T t, int position);

    public List<T> getmDatas() {
        return mDatas;
    }

    public void notifyDataSetChanged() {
        // mAdapter is not null-checked, so calling this, clearListData, addData or the
        // pull-refresh callback before initList throws a NullPointerException.
        if (mLoadMoreWrapper == null) {
            mAdapter.notifyDataSetChanged();
        } else
            mLoadMoreWrapper.notifyDataSetChanged();
    }

}
