/*
 * Lists the signed-in user's group-buying records as a paged list. SimpleBaseListActivity drives
 * loading, caching and the empty state through the overrides here. Each page is fetched from
 * getShareGroupBuyingList with the access token, page number and page size. Cached responses are
 * stored under a per-user key and parsed back as CacheResp. Tapping a record opens that team's
 * detail for a result.
 */
package com.m1248.android.partner.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.adapter.GroupBuyingRecordListAdapter;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.response.GetBaseListResultResponse;
import com.m1248.android.partner.api.result.GetBaseListResult;
import com.m1248.android.partner.base.SimpleBaseListActivity;
import com.m1248.android.partner.model.GroupBuying;
import com.midatia.common.base.ListBaseAdapter;

import rx.Observable;

@Deprecated
public class GroupBuyingRecordListActivity extends SimpleBaseListActivity<GetBaseListResult<GroupBuying>, GetBaseListResultResponse<GetBaseListResult<GroupBuying>>> {
    private static final int REQUEST_TEAM_DETAIL = 1;

    @Override
    public String getCacheKey() {
        // Prefixing the user id gives each user a separate cache key, so one account's cached list
        // is not shown to another.
        return Application.getUID() + "_gbr_";
    }

    @Override
    public GetBaseListResultResponse<GetBaseListResult<GroupBuying>> parseCacheData(String data) {
        return new Gson().fromJson(data, CacheResp.class);
    }

    /**
     * This concrete subclass gives Gson the full generic type; a class literal of the generic
     * response alone would lose the GroupBuying element type.
     */
    static class CacheResp extends GetBaseListResultResponse<GetBaseListResult<GroupBuying>> {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setActionBarTitle(R.string.groupbuying_record_list);

    }

    @Override
    protected ListBaseAdapter generateAdapter() {
        return new GroupBuyingRecordListAdapter();
    }

    @Override
    public Observable<GetBaseListResultResponse<GetBaseListResult<GroupBuying>>> getRequestObservable(ApiService api, int pageNumber, int pageSize) {
        ApiService api1 = createApiService();
        // The fixed arguments 30 and 0 go with every page request; only pageNumber and pageSize
        // change between pages.
        return api1.getShareGroupBuyingList(Application.getAccessToken(), 30, 0, pageNumber, pageSize);
    }

    @Override
    protected boolean needDivider() {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter item at the tapped position is cast to GroupBuying, and nothing happens when
        // it is null.
        GroupBuying item = (GroupBuying) getAdapter().getItem(position);
        if (item != null) {
            ActivityHelper.goMyGroupBuyingDetail(this, item.getId(), REQUEST_TEAM_DETAIL);
        }
    }

    @Override
    public String getListEmpty() {
        return getString(R.string.tip_empty_groupbuying_record_list);
    }
}
