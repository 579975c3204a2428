/*
 * Base activity for a paged list. initList builds a RecyclerView adapter whose rows are filled by
 * convert, optionally wrapped with a load-more footer whose requests call doRefresh. doRefresh is
 * the subclass loading hook, getPageNumb gives the next page from the items held, and results come
 * back through addData or loadMoreFail, which update the list, the footer state and any
 * pull-to-refresh spinner.
 */
package com.tordatia.aotapp.ui;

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
import java.util.List;

public abstract class BaseListIotActivity<T> extends BaseIotActivity {
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Used both to compute the page number and to treat a short batch as the last one.
     */
    protected int pageSize = 10;
    private List<T> mDatas = new ArrayList<>();
    private CommonAdapter<T> mAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Must run before addData, clearListData or notifyDataSetChanged, which all go through the
     * adapter built here. Without load-more the plain adapter is installed and mLoadMoreWrapper
     * stays null, which turns off the footer state changes elsewhere.
     */
    protected void initList(RecyclerView mRecyclerView, int layout, boolean isLoadMore, CommonAdapter.OnItemClickListener onItemClickListener) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new CommonAdapter<T>(this, layout, mDatas) {
            @Override
            public void convert(ViewHolder holder, T t, int position) {
                BaseListIotActivity.this.convert(holder, t,position);
            }
        };
        if (!isLoadMore) {
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<T>(mAdapter);
            mLoadMoreWrapper = new LoadMoreWrapper(mHeaderAndFooterWrapper) {
                @Override
                public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                }
            };
            mLoadMoreWrapper.setLoadMoreView(R.layout.list_loading);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    LogUtils.i("onLoadMoreRequested");
                    doRefresh();
                }

                @Override
                public void onLoadFail() {
                    LogUtils.i("onLoadFail");
                    // A failed load keeps the footer visible with a retry label and hides the
                    // progress view.
                    mLoadMoreWrapper.getLoadViewHolder().getConvertView().setVisibility(View.VISIBLE);
                    mLoadMoreWrapper.getLoadViewHolder().setText(R.id.loading_text, "重新加载");
                    mLoadMoreWrapper.getLoadViewHolder().getView(R.id.progress_wait).setVisibility(View.GONE);
                }

                @Override
                public void onLoadAll() {
                    LogUtils.i("onLoadAll");
                    // Once everything is loaded the footer is hidden.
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
            mRecyclerView.setAdapter(mLoadMoreWrapper);
        }

        // The click listener goes on the inner adapter even when it is wrapped.
        if (onItemClickListener!=null) {
            mAdapter.setOnItemClickListener(onItemClickListener);
        }
    }

    protected void enablePullRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //执行下拉刷新任务
                notifyDataSetChanged();
                // Clearing before doRefresh makes getPageNumb return 1 for the reload.
                mDatas.clear();
                notifyDataSetChanged();
                doRefresh();
            }
        });
        // Only shows the spinner and does not invoke the listener, so the first load must be
        // started separately; addData or loadMoreFail stop the spinner.
        swipeRefreshLayout.setRefreshing(true);
    }

    protected void clearListData(){
        notifyDataSetChanged();
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     * @param datas
     */
    protected void addData(List<T> datas){
        notifyDataSetChanged();
        mDatas.addAll(datas);
        notifyDataSetChanged();
        if (mLoadMoreWrapper != null){
            // 0: 加载完成
            mLoadMoreWrapper.setLoadState(0);
            // The new batch is compared, so a short later page also ends loading.
            if (datas.size() < pageSize){ // 数据不足一页，则全部加载完成 (2)
                mLoadMoreWrapper.setLoadState(2);
            }
        }
        if (swipeRefreshLayout != null){
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 加载失败
     */
    protected void loadMoreFail(){
        // Stops the spinner and marks the footer as failed, keeping the data already shown.
        if (swipeRefreshLayout != null){
            swipeRefreshLayout.setRefreshing(false);
        }
        if (mLoadMoreWrapper != null){
            // 1: 加载失败
            mLoadMoreWrapper.setLoadState(1);
        }
    }

    /**
     * 获取页码
     * @return pageNumb
     */
    protected int getPageNumb(){
        // Integer division of the loaded count: 0 items gives page 1, 20 gives 3, and 25 also
        // gives 3.
        return mDatas.size()/pageSize + 1;
    }

    protected void notifyDataSetChanged(){
        // Notifies the adapter installed on the RecyclerView, which is the wrapper when load-more
        // is enabled.
        if (mLoadMoreWrapper == null){
            mAdapter.notifyDataSetChanged();
        } else {
            mLoadMoreWrapper.notifyDataSetChanged();
        }
    }

    protected abstract void convert(ViewHolder holder, T t,int position);
    protected abstract void doRefresh();
}
