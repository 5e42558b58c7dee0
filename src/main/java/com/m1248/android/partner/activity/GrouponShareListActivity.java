/*
 * Lists group deals the user joined as a paged screen on SimpleBaseListActivity. Each page comes
 * from getShareGrouponListV2 with the access token. The result is cached per user under _gsl_ and
 * read back through CacheResp. Tapping a row opens that deal's groupon detail by its id.
 */
package com.m1248.android.partner.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.adapter.GrouponShareListAdapter;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.response.GetBaseListResultResponse;
import com.m1248.android.partner.api.result.GetBaseListResult;
import com.m1248.android.partner.base.SimpleBaseListActivity;
import com.m1248.android.partner.model.GroupBuying;
import com.midatia.common.base.ListBaseAdapter;

import rx.Observable;

/**
 * 参加的拼团状态列表界面
 */
public class GrouponShareListActivity extends SimpleBaseListActivity<GetBaseListResult<GroupBuying>, GetBaseListResultResponse<GetBaseListResult<GroupBuying>>> {

    /**
     * Concrete, non-generic subclass so Gson can resolve the nested generic GroupBuying types when
     * parsing cached JSON back into a response.
     */
    static class CacheResp extends GetBaseListResultResponse<GetBaseListResult<GroupBuying>> {
    }

    @Override
    public String getCacheKey() {
        // Scoped to the signed-in user's id, as the member and record lists are.
        return Application.getUID() + "_gsl_";
    }

    @Override
    public GetBaseListResultResponse<GetBaseListResult<GroupBuying>> parseCacheData(String jsonData) {
        return new Gson().fromJson(jsonData, CacheResp.class);
    }

    @Override
    protected void init(Bundle bundle) {
        super.init(bundle);
        setActionBarTitle(R.string.groupon_share);
    }

    @Override
    protected ListBaseAdapter generateAdapter() {
        return new GrouponShareListAdapter();
    }

    @Override
    public Observable<GetBaseListResultResponse<GetBaseListResult<GroupBuying>>> getRequestObservable(ApiService api, int pageNumber, int pageSize) {
        // The api argument is replaced by a new service from createApiService before the request
        // is built.
        api = createApiService();
        return api.getShareGrouponListV2(Application.getAccessToken(), pageNumber, pageSize);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GroupBuying item = (GroupBuying) getAdapter().getItem(position);
        // Null adapter items are skipped, so a tap on a position with no data does nothing.
        if (item!=null){
            //查看拼团详情,留在列表界面
            ActivityHelper.goGrouponDetail(this,item.getId());
        }
    }

    @Override
    public String getListEmpty() {
        // Shown when the list has no rows; it reuses the same string resource as the group-buying
        // share list.
        return getString(R.string.tip_empty_groupon_share);
    }
}
