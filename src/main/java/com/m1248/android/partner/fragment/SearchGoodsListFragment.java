/*
 * Searches goods by keyword and shows the results, opening a goods detail when a row is tapped.
 * Nothing loads when the views are built. Each search goes through tryRefresh, which stores the
 * keyword and then refreshes. The search API returns its own response type, so
 * getRequestObservable maps it into the GetBaseListResultResponse shape that the base list
 * fragment pages through.
 */
package com.m1248.android.partner.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.ActivityHelper;
import com.m1248.android.partner.adapter.SearchZJGoodsListAdapter;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.response.GetBaseListResultResponse;
import com.m1248.android.partner.api.response.SearchGoodsResultResponse;
import com.m1248.android.partner.api.result.GetBaseListResult;
import com.m1248.android.partner.api.result.SearchGoodsResult;
import com.m1248.android.partner.base.SimpleBaseListFragment;
import com.m1248.android.partner.model.Goods;
import com.midatia.common.base.ListBaseAdapter;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SearchGoodsListFragment extends SimpleBaseListFragment<GetBaseListResult<Goods>, GetBaseListResultResponse<GetBaseListResult<Goods>>> {
	/**
	 * Read on every page request, so later pages keep using the keyword stored by the last
	 * tryRefresh.
	 */
	private String keyword;

	public static SearchGoodsListFragment newInstance() {
		SearchGoodsListFragment fragment = new SearchGoodsListFragment();
		return fragment;
	}

	@Override
	protected ListBaseAdapter generateAdapter() {
		return new SearchZJGoodsListAdapter();
	}

	@Override
	public Observable<GetBaseListResultResponse<GetBaseListResult<Goods>>> getRequestObservable(ApiService api, int pageNumber, int pageSize) {
		ApiService apiService = createApiService();
		// The map runs after observeOn, so the conversion runs on a new thread. A null response
		// gives is_ok false and no data. A null result leaves the data unset. A null product list
		// leaves the rows unset while the paging numbers are still copied.
		return apiService.searchZJGoods(pageNumber, pageSize, keyword, Application.getAccessToken()).observeOn(Schedulers.newThread()).subscribeOn(Schedulers.newThread()).map(new Func1<SearchGoodsResultResponse, GetBaseListResultResponse<GetBaseListResult<Goods>>>() {
			@Override
			public GetBaseListResultResponse<GetBaseListResult<Goods>> call(SearchGoodsResultResponse searchGoodsResultResponse) {
				GetBaseListResultResponse<GetBaseListResult<Goods>> resp = new GetBaseListResultResponse<GetBaseListResult<Goods>>();
				resp.setIs_ok(searchGoodsResultResponse != null && searchGoodsResultResponse.is_ok());
				if (searchGoodsResultResponse != null) {
					resp.setError(searchGoodsResultResponse.getError());
					resp.setError_code(searchGoodsResultResponse.getError_code());
					SearchGoodsResult result = searchGoodsResultResponse.getData();
					if(result != null){
						GetBaseListResult<Goods> data = new GetBaseListResult<Goods>();
						data.setPageNumber(result.getPageNumber());
						data.setPageSize(result.getPageSize());
						data.setCount(result.getCount());
						List<Goods> list = result.getProductList();
						if (list != null) {
							data.setRows(list);
						}
						resp.setData(data);
					}
				}
				return resp;
			}
		});
	}

	@Override
	protected boolean needDivider() {
		return false;
	}

	/**
	 * Returning false keeps the list empty until the first tryRefresh supplies a keyword.
	 */
	@Override
	protected boolean refreshWhenInitViews() {
		return false;
	}

	/**
	 * Refreshes only when mState is 0. Otherwise it shows a busy toast, but the keyword has
	 * already been stored and will be used by the next refresh. The refresh argument is true only
	 * while the adapter holds no rows.
	 */
	public void tryRefresh(String keyword) {
		this.keyword = keyword;
		if (mState == 0) {
			refresh(getAdapter().getDataSize() <= 0);
		} else {
			Application.showToastShort("正在处理请求，请稍后.");
		}
	}

	@Override
	public String getListEmpty() {
		return getString(R.string.tip_empty_search_goods);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Opens the goods detail by the goods id. A null item opens nothing.
		Goods goods = (Goods) getAdapter().getItem(position);
		if (goods != null) {
			ActivityHelper.goGoodsDetail(getActivity(), goods.getId());
		}
	}
}
