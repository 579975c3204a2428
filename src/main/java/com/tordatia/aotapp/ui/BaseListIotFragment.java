/*
 * Base fragment for a paged RecyclerView list whose rows and fetching come from subclasses:
 * convert binds each item, and doRefresh loads data that is handed back through addData or
 * loadMoreFail. Pull-to-refresh empties the list and then calls doRefresh; the optional load-more
 * footer calls doRefresh without clearing. getPageNumb derives the next page from how many items
 * are already held, so the same doRefresh serves both paths. Load states and footer views exist
 * only after initList ran with enableLoadMore true.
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

/**
 * base列表fragment
 */
public abstract class BaseListIotFragment<T> extends BaseIotFragment {

    /**
     * Used twice: to turn the item count into a page number, and to treat a batch shorter than
     * this as the last page.
     */
    protected int pageSize = 10;
    private CommonAdapter<T> mAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private List<T> mDatas = new ArrayList<>();
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private LoadMoreWrapper mLoadMoreWrapper;

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(baseActivity);
    }

    /**
     * With enableLoadMore false, mLoadMoreWrapper stays null, so addData and loadMoreFail skip all
     * load-state changes and notifications go to the plain adapter.
     */
    protected void initList(RecyclerView listView, int itemLayoutId, boolean enableLoadMore, CommonAdapter.OnItemClickListener listener) {
        listView.setLayoutManager(getLayoutManager());
        // The anonymous adapter forwards every row bind to this class's abstract convert, so
        // subclasses never subclass the adapter.
        mAdapter = new CommonAdapter<T>(baseActivity, itemLayoutId, mDatas) {
            @Override
            public void convert(ViewHolder holder, T t, int position) {
                BaseListIotFragment.this.convert(holder, t, position);

            }
        };
        if (!enableLoadMore) {
            listView.setAdapter(mAdapter);
        } else {
            // The load-more wrapper sits around the header/footer wrapper, which sits around
            // mAdapter; the outermost one is set on the RecyclerView, which is why
            // notifyDataSetChanged prefers mLoadMoreWrapper.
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
                    // The list is not cleared here, so getPageNumb inside doRefresh yields the
                    // following page.
                    doRefresh();
                }

                @Override
                public void onLoadFail() {
                    LogUtils.i("onLoadFail");
                    // The footer stays visible but drops its progress view and shows retry text.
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
        // The listener goes on the inner adapter, beneath the wrappers.
        if (listener != null)
            mAdapter.setOnItemClickListener(listener);
    }


    /**
     * Keeping the layout lets refresh, addData and loadMoreFail start and stop its spinner.
     */
    protected void enablePullRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * Emptying the list before doRefresh makes getPageNumb return 1; with 30 items held it would
     * otherwise return 4.
     */
    public void refresh() {
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(true);
        notifyDataSetChanged();
        mDatas.clear();
        notifyDataSetChanged();
        doRefresh();
    }

    protected abstract void doRefresh();

    public List<T> getmDatas() {
        return mDatas;
    }

    /**
     * Only empties the list; load state and spinner stay as they are.
     */
    protected void clearListData() {
        notifyDataSetChanged();
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * datas must not be null, since addAll is called on it.
     */
    protected void addData(List<T> datas) {
        notifyDataSetChanged();
        mDatas.addAll(datas);
        // The hook receives the whole accumulated list, after the append and before the final
        // notify, so changes it makes in place are what gets shown.
        dataProcess(mDatas);
        notifyDataSetChanged();
        if (mLoadMoreWrapper != null) {
            // Every delivered batch first resets the state to 0 before the short-page check.
            mLoadMoreWrapper.setLoadState(0);
            // The check uses the batch just added. For example, a page of 7 items with pageSize
            // 10 ends in state 2.
            if (datas.size() < pageSize) {
                // 数据不足一页，显示已经全部加载完
                mLoadMoreWrapper.setLoadState(2);
            }
        }
        // Stops the spinner after either a pull refresh or a load-more batch.
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
    }

    protected void dataProcess(List<T> datas) {
    }

    //加载失败
    protected void loadMoreFail() {
        // Failure ends the spinner and, with load-more enabled, sets state 1.
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
        if (mLoadMoreWrapper != null)
            mLoadMoreWrapper.setLoadState(1);
    }

    protected int getPageNumb() {
        // Integer division: 0 items gives page 1, 20 give 3, and 25 also give 3.
        return mDatas.size() / pageSize + 1;
    }

    abstract protected void convert(ViewHolder holder, T t, int position);

    public void notifyDataSetChanged() {
        // The mAdapter check makes calls before initList do nothing.
        if (mLoadMoreWrapper == null) {
            if (mAdapter != null)
                mAdapter.notifyDataSetChanged();
        } else
            mLoadMoreWrapper.notifyDataSetChanged();
    }
}
