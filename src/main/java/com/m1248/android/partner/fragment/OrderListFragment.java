/*
 * Lists orders filtered by a state code and a uid, both fixed when the fragment is created.
 * Paging, caching and empty-list display come from SimpleBaseListFragment through the overrides
 * here. getRequestObservable sends the page values together with state and uid. The cache key
 * keeps lists for different users, states and uids apart.
 */
package com.m1248.android.partner.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.adapter.OrderRecordListAdapter;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.response.GetBaseListResultResponse;
import com.m1248.android.partner.api.result.GetBaseListResult;
import com.m1248.android.partner.base.SimpleBaseListFragment;
import com.m1248.android.partner.model.Order;
import com.midatia.common.base.ListBaseAdapter;

import rx.Observable;

public class OrderListFragment extends SimpleBaseListFragment<GetBaseListResult<Order>, GetBaseListResultResponse<GetBaseListResult<Order>>> {
	private static final String KEY_STATE = "key_state";
	private static final String KEY_UID = "key_uid";
	/**
	 * Used only when the fragment has no arguments. If arguments exist but lack the key, getInt
	 * returns 0 instead.
	 */
	private int state = OrderListFragment.STATE_PAIED;
	private long uid;
	/**
	 * STATE_UNPAY and STATE_PAIED are the codes callers pass to newInstance, and they are sent to
	 * the API as they are.
	 */
	public static final int STATE_UNPAY = 10;
	public static final int STATE_PAIED = 20;

	/**
	 * Both values are stored in the arguments, so onCreate can read them back when the fragment is
	 * recreated.
	 */
	public static Fragment newInstance(int state, long uid) {
		OrderListFragment fragment = new OrderListFragment();
		Bundle args = new Bundle();
		args.putInt(KEY_STATE, state);
		args.putLong(KEY_UID, uid);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			state = args.getInt(KEY_STATE);
			uid = args.getLong(KEY_UID);
		}
	}

	@Override
	public String getCacheKey() {
		// Scoped to the signed-in user's id, plus the list's state and uid.
		return Application.getUID() + "_orderl_" + state + "_" + uid;
	}

	/**
	 * The empty subclass gives Gson a class whose superclass fixes the Order type arguments, which
	 * parseCacheData needs to deserialize the cached JSON.
	 */
	static class CacheResp extends GetBaseListResultResponse<GetBaseListResult<Order>> {

	}

	@Override
	public GetBaseListResultResponse<GetBaseListResult<Order>> parseCacheData(String data) {
		return new Gson().fromJson(data, CacheResp.class);
	}

	@Override
	protected ListBaseAdapter generateAdapter() {
		return new OrderRecordListAdapter();
	}

	@Override
	public Observable<GetBaseListResultResponse<GetBaseListResult<Order>>> getRequestObservable(ApiService api, int pageNumber, int pageSize) {
		ApiService apiService = createApiService();
		return apiService.getOrderList(pageNumber, pageSize, state, uid, Application.getAccessToken());
	}

	@Override
	protected boolean needDivider() {
		return false;
	}

	@Override
	public String getListEmpty() {
		return getString(R.string.tip_empty_order_list);
	}
}
