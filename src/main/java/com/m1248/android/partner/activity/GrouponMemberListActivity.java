/*
 * Shows a team's members as one unpaged list, in two modes chosen by the KEY_TYPE extra. In
 * group-buying mode the list is requested from getGroupBuyingMemberList for the team id in
 * KEY_TID. In groupon mode no request is made; the records passed in KEY_RECORD_LIST are wrapped
 * into a response shaped like the server's. Both modes feed the same GrouponMemberAdapter and use
 * the same per-user cache key.
 */
package com.m1248.android.partner.activity;

import android.os.Bundle;

import com.google.gson.Gson;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.adapter.GrouponMemberAdapter;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.response.GetBaseListResultResponse;
import com.m1248.android.partner.api.result.GetBaseListPageResult;
import com.m1248.android.partner.api.result.GetBaseListResult;
import com.m1248.android.partner.base.SimpleBaseListActivity;
import com.m1248.android.partner.model.GrouponRecord;
import com.midatia.common.base.ListBaseAdapter;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 备注：复用于拼团团员列表
 */
public class GrouponMemberListActivity extends SimpleBaseListActivity<GetBaseListPageResult<GrouponRecord>, GetBaseListResultResponse<GetBaseListPageResult<GrouponRecord>>> {

    /**
     * Concrete, non-generic subclass so Gson can resolve the nested page and GrouponRecord types
     * when parsing cached JSON.
     */
    static class CacheResp extends GetBaseListResultResponse<GetBaseListPageResult<GrouponRecord>> {
    }

    public static final String KEY_TID = "key_tid";
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_RECORD_LIST = "key_record_list";
    /**
     * KEY_TYPE carries TYPE_GROUPBUYING (1, the default) or TYPE_GROUPON (2); getRequestObservable
     * treats any value other than 1 as groupon mode.
     */
    public static final int TYPE_GROUPBUYING = 1;
    public static final int TYPE_GROUPON = 2;

    private int mType = TYPE_GROUPBUYING;
    private long mTeamId=0;
    /**
     * Records for groupon mode; init replaces this list with the intent's KEY_RECORD_LIST extra.
     */
    private ArrayList<GrouponRecord> list =new ArrayList<>();
    @Override
    public String getCacheKey() {
        return Application.getUID() + "_gm_";
    }

    @Override
    public GetBaseListResultResponse<GetBaseListPageResult<GrouponRecord>> parseCacheData(String jsonData) {
        return new Gson().fromJson(jsonData, CacheResp.class);
    }

    @Override
    protected ListBaseAdapter generateAdapter() {
        return new GrouponMemberAdapter();
    }

    @Override
    protected boolean needLoadMore() {
        // Load-more is off, so only the first page is shown; in groupon mode that page already
        // holds every passed record.
        return false;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected void init(Bundle bundle) {
        super.init(bundle);
        setActionBarTitle(R.string.title_member_list);
        // All three values read here decide which branch getRequestObservable takes and what it
        // returns.
        mTeamId = getIntent().getLongExtra(KEY_TID,0);
        list = getIntent().getParcelableArrayListExtra(KEY_RECORD_LIST);
        mType = getIntent().getIntExtra(KEY_TYPE,TYPE_GROUPBUYING);
    }

    @Override
    public Observable<GetBaseListResultResponse<GetBaseListPageResult<GrouponRecord>>> getRequestObservable(ApiService api, final int pageNumber, final int pageSize) {
        Observable<GetBaseListResultResponse<GetBaseListPageResult<GrouponRecord>>> observable;
        if (TYPE_GROUPBUYING == mType) {
            //拼团
            api = createApiService();
            observable= api.getGroupBuyingMemberList(mTeamId, pageNumber, pageSize,Application.getAccessToken());
        } else {
            //成团
            observable = Observable.just("")
                    .observeOn(Schedulers.newThread())
                    .map(new Func1<String, GetBaseListResultResponse<GetBaseListPageResult<GrouponRecord>>>() {
                        @Override
                        public GetBaseListResultResponse<GetBaseListPageResult<GrouponRecord>> call(String s) {
                            GetBaseListResultResponse<GetBaseListPageResult<GrouponRecord>> response = new GetBaseListResultResponse<GetBaseListPageResult<GrouponRecord>>();
                            // Marks the locally built response as successful, as a server reply
                            // would be.
                            response.setIs_ok(true);
                            GetBaseListPageResult<GrouponRecord> pageResult = new GetBaseListPageResult<>();
                            GetBaseListResult<GrouponRecord> result = new GetBaseListResult<>();
                            result.setCount(list.size());
                            result.setPageNumber(1);
                            result.setPageSize(pageSize);
                            result.setRows(list);
                            pageResult.setPage(result);
                            response.setData(pageResult);
                            return response;
                        }
                    });
        }
        return observable;
    }

    @Override
    public String getListEmpty() {
        return getString(R.string.tip_empty_groupon_memeber_list);
    }
}
