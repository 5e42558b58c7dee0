/*
 * Base fragment for paged lists with pull-to-refresh and load-on-scroll, bound to client responses
 * and presenters. initViews wires the list and starts a first refresh unless refreshWhenInitViews
 * says no. Pull-down and scrolling near the end reach the presenter through requestData. Results
 * come back through executeOnLoadData and executeOnLoadError, which set the adapter state that the
 * scroll listener reads. onReCreateView issues the request again when the view is rebuilt in the
 * middle of a load.
 */
package com.m1248.android.partner.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.api.IPagerResult;
import com.m1248.android.partner.api.response.GetBaseListResultClientResponse;
import com.m1248.android.partner.base.mvp.BaseListClientPresenter;
import com.m1248.android.partner.base.mvp.BaseListClientView;
import com.midatia.common.base.ListBaseAdapter;
import com.midatia.common.kit.utils.TDevice;

public abstract class BaseListClientFragment<RESULT extends IPagerResult, RESP extends GetBaseListResultClientResponse<RESULT>, V extends BaseListClientView<RESULT, RESP>,
        P extends BaseListClientPresenter<RESULT, RESP, V>>
        extends MBaseFragment<V, P> implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        IRefreshableFragment, BaseListClientView<RESULT, RESP>, SwipeRefreshLayout.OnRefreshListener {
    protected final static String TAG = "BaseListClientFragment";

    @BindView(R.id.refresh_view)
    SwipeRefreshLayout mRefreshView;
    @BindView(R.id.list_view)
    ListView mListView;

    private ListBaseAdapter mAdapter;

    /**
     * Row count of the page most recently added; executeOnLoadData sets it.
     */
    private int mCurrentPageSize;

    protected AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        // Loads more only when mState is 0, the adapter state is 1 or 5, rows exist, and the last
        // visible row is within five of the end (20 or later of 25).
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // 1: can load more, 5: network error
            if (mState == 0 && mAdapter != null
                    && (mAdapter.getState() == 1 || mAdapter.getState() == 5)
                    && mAdapter.getDataSize() > 0
                    && mListView.getLastVisiblePosition() >= mListView.getCount() - 5) {
                //滚动到底部后，自动加载，判断是否还有更多数据
                loadMore();
            }
        }
    };


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_refresh_list_view;
    }

    //当重新恢复该界面的时候，有可能是处于正在加载数据的状态。需要根据需要进行刷新数据。
    @Override
    protected void onReCreateView(View rootView) {
        // A full-screen load in progress (the LCE view loading, or mState 1) requests the current
        // page again with progress shown. Otherwise, adapter state 1 or mState 2 requests it again
        // quietly. The second check reads mAdapter without a null test, so the adapter must
        // already exist. Both checks run before super.onReCreateView.
        if ((mLceView != null && mLceView.isLoading())
                || (mState == 1)) {//这两个状态表示的是进行整个界面的刷新
            requestData(mCurrentPage, true);
        } else if (mAdapter.getState() == 1
                || mState == 2) {
            requestData(mCurrentPage, false);
        }
        super.onReCreateView(rootView);
    }

    @Override
    protected void initViews(View rootView) {
        mListView.setOnScrollListener(mScrollListener);
        mListView.setAdapter(getAdapter());
        mListView.setOnItemClickListener(this);
        mListView.setOnItemLongClickListener(this);
        mRefreshView.setOnRefreshListener(this);
        if (!needDivider()) {
            mListView.setDividerHeight(0);
        }
        // Subclasses return false from refreshWhenInitViews to set up the list without loading any
        // data.
        if (refreshWhenInitViews()) {
            refresh(true);
        }
    }

    protected boolean refreshWhenInitViews() {
        return true;
    }

    protected ListView getListView() {
        return mListView;
    }

    /**
     * Builds the adapter lazily on the first call. If a subclass returns null from
     * generateAdapter, this throws a NullPointerException here rather than at a later use.
     */
    protected ListBaseAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = generateAdapter();
            if (mAdapter == null)
                throw new NullPointerException("you must return a adapter object in generateAdapter() method.");
        }
        return mAdapter;
    }

    @Override
    public void refresh() {
        refresh(false);
    }

    /**
     * Passes the page number and the progress flag to the presenter's requestList, which takes
     * them in the reverse order.
     */
    @Override
    protected void requestData(int currentPage, boolean showProgress) {
        ((BaseListClientPresenter) presenter).requestList(showProgress, currentPage);
    }

    @Override
    public RESP parseCacheData(String cacheData) {
        return null;
    }

    @Override
    public void onRefresh() {
        refresh(false);
    }

    @Override
    public void executeOnLoadFinish() {
        super.executeOnLoadFinish();

        // Stops the pull-to-refresh spinner once the base class has handled the end of a load.
        mRefreshView.setRefreshing(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    @Override
    public IPagerResult getGenerateUIData(RESP response) {
        return null;
    }

    /**
     * A first page replaces the list, and later pages add to it. A page shorter than
     * TDevice.getPageSize() ends paging: state 4 on the first page, and state 2 on later pages
     * when needLoadMore is true. A full page sets state 1 unless needLoadMore is false. With a
     * page size of 20, a first page of 12 rows gives state 4, and a third page of 20 rows gives
     * state 1.
     */
    @Override
    public void executeOnLoadData(int currentPage, IPagerResult result, boolean isCache) {
        // adapter states: 1 load more, 2 no data, 4 no more
        if (currentPage <= 1) {
            // Clearing before adding makes a refresh replace the old rows instead of appending to
            // them.
            mAdapter.clear();
            if (result.getLoadPageSize() < TDevice.getPageSize()) {
                mAdapter.setState(4);
            } else {
                if (needLoadMore()) {
                    mAdapter.setState(1);
                } else {
                    mAdapter.setState(4);
                }
            }
        } else {
            if (result.getLoadPageSize() < TDevice.getPageSize()) {
                if (currentPage <= 1) {
                    mAdapter.setState(4);
                } else {
                    if (needLoadMore()) {
                        mAdapter.setState(2);
                    } else {
                        mAdapter.setState(4);
                    }
                }
            } else {
                if (needLoadMore()) {
                    mAdapter.setState(1);
                } else {
                    mAdapter.setState(4);
                }
            }
        }

        // Cached data overrides the state chosen above, so the scroll listener won't load further
        // pages from cached rows.
        if (isCache) {
            mAdapter.setState(4);
        }
        if (appendDataToFront()) {
            mAdapter.addData(0, result.getLoadItems());
        } else {
            mAdapter.addData(result.getLoadItems());
        }
        // Records the size of the page just added, cached or not; a 12-row page stores 12.
        mCurrentPageSize = result.getLoadItems().size();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Errors from the cache are ignored. Offline, the message becomes the no-internet text; online
     * with an empty message, it becomes the server-error text. A failed first page shows the error
     * view when the list is empty, else a toast. A failed later page sets state 5, which lets the
     * scroll listener try again.
     */
    @Override
    public void executeOnLoadError(String message, int errorCode, int currentPage, boolean isCache) {
        if (!isCache) {
            if (TDevice.hasInternet()) {
                if (TextUtils.isEmpty(message)) {
                    message = getResources().getString(R.string.tip_server_error);
                }
            } else {
                message = getResources().getString(R.string.tip_no_internet);
            }

            if (currentPage <= 1) {
                mAdapter.setState(4);
                if (mAdapter.getDataSize() <= 0) {
                    //如果没有缓存数据就提示错误
                    showError(message, errorCode);
                } else {
                    //如果有缓存数据就提示toast
                    Application.showToastShort(message);
                }
            } else {
                mAdapter.setState(5);
            }
        }
    }

    /**
     * Private and returns false, so subclasses can't override it, and rows always go to the end.
     */
    private boolean appendDataToFront() {
        return false;
    }

    /**
     * Default cache settings: caching on, type 1, a null key and an expiry of ten hours (10 ×
     * 3,600,000 = 36,000,000 ms).
     */
    @Override
    public boolean isNeedCacheData() {
        return true;
    }

    @Override
    public String getCacheKey() {
        return null;
    }

    @Override
    public int getCacheType() {
        return 1;
    }

    @Override
    public long getCacheExpire() {
        return DateUtils.HOUR_IN_MILLIS * 10;
    }



    /**
     * Subclass hooks: hide the list dividers, or stop paging so that every load ends in state 4.
     */
    protected boolean needDivider() {
        return true;
    }

    protected boolean needLoadMore() {
        return true;
    }

    protected abstract ListBaseAdapter generateAdapter();
}
