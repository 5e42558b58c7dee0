/*
 * Shows a paged goods list for one ZJCategory, or, when none is given, an unfiltered list that
 * uses id 0 for both the request and the cache key. The category travels through the fragment
 * arguments set in newInstance and is read back in onCreate, so instances should come from
 * newInstance. When the uncategorized list loads its first page, the category list in the result
 * is passed up to the host ZJGoodsViewPagerActivity. Tapping a row opens that goods item's detail
 * screen.
 */
package com.m1248.android.partner.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.ActivityHelper;
import com.m1248.android.partner.activity.ZJGoodsViewPagerActivity;
import com.m1248.android.partner.adapter.ZJGoodsListAdapter;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.IPagerResult;
import com.m1248.android.partner.api.response.GetBaseListResultResponse;
import com.m1248.android.partner.api.result.GetZJGoodsListResult;
import com.m1248.android.partner.base.SimpleBaseListFragment;
import com.m1248.android.partner.model.Goods;
import com.m1248.android.partner.model.ZJCategory;
import com.midatia.common.base.ListBaseAdapter;

import rx.Observable;

public class ZJGoodsListFragment extends SimpleBaseListFragment<GetZJGoodsListResult,
        GetBaseListResultResponse<GetZJGoodsListResult>> {
    /**
     * A concrete subclass gives Gson the full generic response type for parsing cached JSON.
     */
    static class CacheResp extends GetBaseListResultResponse<GetZJGoodsListResult> {

    }

    private static final String KEY_CTG = "key_ctg";
    private ZJCategory mCategory;

    public static ZJGoodsListFragment newInstance(ZJCategory category) {
        ZJGoodsListFragment fragment = new ZJGoodsListFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_CTG, category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Missing arguments leave mCategory null, putting the fragment in the uncategorized
            // mode.
            mCategory = args.getParcelable(KEY_CTG);
        }
    }

    @Override
    public String getCacheKey() {
        // E.g. a category with id 5 gives "_zjl_5"; no category gives "_zjl_0".
        return "_zjl_" + (mCategory != null ? mCategory.getId() : 0);
    }

    @Override
    public GetBaseListResultResponse<GetZJGoodsListResult> parseCacheData(String cache) {
        return new Gson().fromJson(cache, CacheResp.class);
    }

    @Override
    protected ListBaseAdapter generateAdapter() {
        ZJGoodsListAdapter adapter = new ZJGoodsListAdapter();
        return adapter;
    }

    @Override
    public Observable<GetBaseListResultResponse<GetZJGoodsListResult>> getRequestObservable(ApiService service,
                                                                                            int currentPage, int pageSize) {
        // The service passed in is not used; a new one is created for the request.
        ApiService as = createApiService();
        return as.getZJGoodsList(Application.getAccessToken(),
                mCategory != null ? mCategory.getId() : 0,
                currentPage, pageSize);
    }

    @Override
    public void executeOnLoadData(int page, IPagerResult uiData, boolean fromCache) {
        super.executeOnLoadData(page, uiData, fromCache);
        // Runs after super and also for cached loads; only the uncategorized instance on page 1 or
        // earlier reports categories, so category tabs and later pages never push them again.
        if (mCategory == null && mCurrentPage <= 1) {
            GetZJGoodsListResult result = (GetZJGoodsListResult) uiData;
            if (result.getCategoryList() != null && result.getCategoryList().size() > 0) {
                // The cast requires the host to be ZJGoodsViewPagerActivity; an empty or null
                // category list is not forwarded.
                ZJGoodsViewPagerActivity mActivity = (ZJGoodsViewPagerActivity) getActivity();
                mActivity.executeOnLoadCategories(result.getCategoryList());
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Goods goods = (Goods) getAdapter().getItem(position);
        if (goods != null) {
            ActivityHelper.goGoodsDetail(getActivity(), goods.getId());
        }
    }

    @Override
    public String getListEmpty() {
        return getString(R.string.tip_empty_zj_goods);
    }
}
