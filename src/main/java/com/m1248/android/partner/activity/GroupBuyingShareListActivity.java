/*
 * Shows the signed-in user's shared group-buying entries as a paged list screen built on
 * SimpleBaseListActivity, which drives loading through the overrides here. Each page is fetched
 * from getShareGroupBuyingListV2 with the access token. Results are cached under a per-user key
 * and read back through CacheResp. Tapping a row opens that entry's group-buying detail by its id.
 */
package com.m1248.android.partner.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.adapter.GroupBuyingShareListAdapter;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.response.GetBaseListResultResponse;
import com.m1248.android.partner.api.result.GetBaseListResult;
import com.m1248.android.partner.base.SimpleBaseListActivity;
import com.m1248.android.partner.model.GroupBuying;
import com.midatia.common.base.ListBaseAdapter;

import rx.Observable;

/**
 * 拼团状态列表界面
 */
public class GroupBuyingShareListActivity extends SimpleBaseListActivity<GetBaseListResult<GroupBuying>, GetBaseListResultResponse<GetBaseListResult<GroupBuying>>> {

    /**
     * Concrete, non-generic subclass so Gson can resolve the nested generic types from its
     * superclass when turning cached JSON back into a response; parsing with the generic class
     * directly would lose the GroupBuying row type.
     */
    static class CacheResp extends GetBaseListResultResponse<GetBaseListResult<GroupBuying>> {
    }

    @Override
    public String getCacheKey() {
        // Scoped to the signed-in user's id, as the member and record lists are.
        return Application.getUID() + "_gbs_";
    }

    @Override
    public GetBaseListResultResponse<GetBaseListResult<GroupBuying>> parseCacheData(String jsonData) {
        return new Gson().fromJson(jsonData, CacheResp.class);
    }

    @Override
    protected void init(Bundle bundle) {
        super.init(bundle);
        setActionBarTitle(R.string.groupbuying_share);
    }

    @Override
    protected ListBaseAdapter generateAdapter() {
        return new GroupBuyingShareListAdapter();
    }

    @Override
    public Observable<GetBaseListResultResponse<GetBaseListResult<GroupBuying>>> getRequestObservable(ApiService api, int pageNumber, int pageSize) {
        // The api argument is not used as passed: a new service from createApiService replaces it
        // before the request is built.
        api = createApiService();
        return api.getShareGroupBuyingListV2(Application.getAccessToken(), pageNumber, pageSize);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GroupBuying item = (GroupBuying) getAdapter().getItem(position);
        // Null adapter items are skipped, so a tap on a position with no data opens nothing.
        if (item!=null){
            //留在列表页
            ActivityHelper.goGroupBuyingDetail(this,item.getId());
        }
    }

    @Override
    public String getListEmpty() {
        // Text shown when the list has no rows.
        return getString(R.string.tip_empty_groupon_share);
    }
}
