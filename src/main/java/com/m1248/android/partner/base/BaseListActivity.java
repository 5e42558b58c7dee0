/*
 * Base screen for paged lists with pull-to-refresh and load-on-scroll. init wires the list to the
 * adapter from generateAdapter and starts a first refresh. Pull-down and scrolling near the end
 * lead to requestData, which asks the presenter for a page. The results come back through
 * executeOnLoadData or executeOnLoadError, which set the adapter state that the scroll listener
 * reads to decide on further pages.
 */
package com.m1248.android.partner.base;

import android.os.Bundle;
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
import com.m1248.android.partner.api.response.GetBaseListResultResponse;
import com.m1248.android.partner.base.mvp.BaseListPresenter;
import com.m1248.android.partner.base.mvp.BaseListView;
import com.midatia.common.base.ListBaseAdapter;
import com.midatia.common.kit.utils.TDevice;

public abstract class BaseListActivity<RESULT extends IPagerResult,
        RESP extends GetBaseListResultResponse<RESULT>,
        V extends BaseListView<RESULT, RESP>,
        P extends BaseListPresenter<RESULT, RESP, V>>
        extends MBaseActivity<V, P>
        implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener,
        IRefreshableFragment,
        BaseListView<RESULT, RESP>,
        SwipeRefreshLayout.OnRefreshListener {

    protected final static String TAG = "BaseListActivity";

    @BindView(R.id.refresh_view)
    SwipeRefreshLayout mRefreshView;
    @BindView(R.id.list_view)
    ListView mListView;

    /**
     * Created once by getAdapter and then reused. The load callbacks use it without a null test,
     * so they rely on init having run first.
     */
    private ListBaseAdapter mAdapter;

    private AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        // Loads the next page only when all of these hold: mState is 0, the adapter can load more
        // or its last load failed (state 5), it already holds rows, and the last visible row is
        // five or fewer before the end. With 25 rows, that row is position 20 or later.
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
        return R.layout.activity_refresh_list_view;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back;
    }

    /**
     * refresh(true) comes last, after setAdapter has created mAdapter through getAdapter, because
     * the load callbacks write to that field.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        mListView.setOnScrollListener(mScrollListener);
        mListView.setAdapter(getAdapter());
        mListView.setOnItemClickListener(this);
        mListView.setOnItemLongClickListener(this);
        mRefreshView.setOnRefreshListener(this);
        if (!needDivider()) {
            mListView.setDividerHeight(0);
        }
        refresh(true);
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

    protected abstract ListBaseAdapter generateAdapter();


    @Override
    public void refresh() {
        refresh(false);
    }

    /**
     * Passes the page number and the loading flag to the presenter's requestList, which takes them
     * in the reverse order.
     */
    @Override
    protected void requestData(int currentPage, boolean showLoading) {
        ((BaseListPresenter) presenter).requestList(showLoading, currentPage);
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
     * Subclass hooks: prepend rows instead of appending them, hide the list dividers, or stop
     * paging so that every load ends in state 4.
     */
    protected boolean appendDataToFront() {
        return false;
    }

    protected boolean needDivider() {
        return true;
    }

    protected boolean needLoadMore() {
        return true;
    }
}
