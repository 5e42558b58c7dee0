/*
 * Searches orders by order number and shows the results with the same row adapter used by the
 * order list. The API already returns the response type the base list expects, so no mapping is
 * needed. Loading waits until tryRefresh supplies a number.
 */
package com.m1248.android.partner.fragment;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.adapter.OrderRecordListAdapter;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.response.GetBaseListResultResponse;
import com.m1248.android.partner.api.result.SearchOrderResult;
import com.m1248.android.partner.base.SimpleBaseListFragment;
import com.midatia.common.base.ListBaseAdapter;

import rx.Observable;

public class SearchOrderListFragment extends SimpleBaseListFragment<SearchOrderResult, GetBaseListResultResponse<SearchOrderResult>> {
	/**
	 * Set by tryRefresh and read on every page request.
	 */
	private String orderNo;

	public static SearchOrderListFragment newInstance() {
		SearchOrderListFragment fragment = new SearchOrderListFragment();
		return fragment;
	}

	@Override
	protected ListBaseAdapter generateAdapter() {
		return new OrderRecordListAdapter();
	}

	@Override
	public Observable<GetBaseListResultResponse<SearchOrderResult>> getRequestObservable(ApiService api, int pageNumber, int pageSize) {
		ApiService apiService = createApiService();
		return apiService.searchOrder(pageNumber, pageSize, orderNo, Application.getAccessToken());
	}

	@Override
	protected boolean needDivider() {
		return false;
	}

	/**
	 * Returning false keeps the list empty until a number is given.
	 */
	@Override
	protected boolean refreshWhenInitViews() {
		return false;
	}

	/**
	 * The number is stored even when mState is not 0, in which case only a busy toast is shown.
	 * The refresh argument is true only when the adapter is empty.
	 */
	public void tryRefresh(String orderNo) {
		this.orderNo = orderNo;
		if (mState == 0) {
			refresh(getAdapter().getDataSize() <= 0);
		} else {
			Application.showToastShort("正在处理请求，请稍后.");
		}
	}

	@Override
	public String getListEmpty() {
		return getString(R.string.tip_empty_search_order);
	}

}
