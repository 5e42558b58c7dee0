/*
 * Lists the user's group records as a paged screen on SimpleBaseListActivity; the class is marked
 * @Deprecated. Pages come from getShareGrouponList with the access token and two fixed arguments,
 * and are cached per user under the _grl_ key. Cached data is read back through CacheResp. A row
 * tap opens my-groupon detail for that item's id.
 */
package com.m1248.android.partner.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.adapter.GrouponRecordListAdapter;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.response.GetBaseListResultResponse;
import com.m1248.android.partner.api.result.GetBaseListResult;
import com.m1248.android.partner.base.SimpleBaseListActivity;
import com.m1248.android.partner.model.GroupBuying;
import com.midatia.common.base.ListBaseAdapter;

import rx.Observable;

/**
 * 我拼成的团列表界面
 */
@Deprecated
public class GrouponRecordListActivity extends SimpleBaseListActivity<GetBaseListResult<GroupBuying>, GetBaseListResultResponse<GetBaseListResult<GroupBuying>>> {

    /**
     * Concrete, non-generic subclass so Gson can resolve the GroupBuying row type when parsing
     * cached JSON.
     */
    static class CacheResp extends GetBaseListResultResponse<GetBaseListResult<GroupBuying>> {
    }

    @Override
    public String getCacheKey() {
        return Application.getUID() + "_grl_";
    }

    @Override
    public GetBaseListResultResponse<GetBaseListResult<GroupBuying>> parseCacheData(String jsonData) {
        return new Gson().fromJson(jsonData, CacheResp.class);
    }

    @Override
    protected void init(Bundle bundle) {
        super.init(bundle);
        setActionBarTitle(R.string.groupon_record_list);
    }

    @Override
    protected ListBaseAdapter generateAdapter() {
        return new GrouponRecordListAdapter();
    }

    @Override
    public Observable<GetBaseListResultResponse<GetBaseListResult<GroupBuying>>> getRequestObservable(ApiService api, int pageNumber, int pageSize) {
        // The api argument is replaced by a new service from createApiService before the request
        // is built.
        api = createApiService();
        // The arguments 30 and 0L are the same for every page; only pageNumber and pageSize change
        // between requests.
        return api.getShareGrouponList(Application.getAccessToken(), 30, 0L, pageNumber, pageSize);
    }

    @Override
    protected boolean needDivider() {
        // Turns list dividers off for this screen.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GroupBuying item = (GroupBuying) getAdapter().getItem(position);
        // Null adapter items are skipped, so such a tap opens nothing.
        if (item != null) {
            ActivityHelper.goMyGrouponAADetail(this, item.getId());
        }
    }

    @Override
    public String getListEmpty() {
        return getString(R.string.tip_empty_groupon_record_list);
    }
}
