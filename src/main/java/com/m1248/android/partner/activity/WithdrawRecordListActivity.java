/*
 * Shows the user's withdrawal records as a paged list, loading each page with the access token. A
 * tap on a record opens its detail screen by serial number. The base list activity handles paging,
 * the adapter and the empty text.
 */
package com.m1248.android.partner.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.adapter.WithdrawRecordListAdapter;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.response.GetBaseListResultResponse;
import com.m1248.android.partner.api.result.GetBaseListPageResult;
import com.m1248.android.partner.base.SimpleBaseListActivity;
import com.m1248.android.partner.model.WithDraw;
import com.midatia.common.base.ListBaseAdapter;

import rx.Observable;

public class WithdrawRecordListActivity extends SimpleBaseListActivity<GetBaseListPageResult<WithDraw>,GetBaseListResultResponse<GetBaseListPageResult<WithDraw>>> {

    @Override
    protected void init(Bundle savedInstanceState) {
        // The base init runs first, and the title is set after it.
        super.init(savedInstanceState);
        setActionBarTitle(R.string.withdraw_record);
    }

    @Override
    protected ListBaseAdapter generateAdapter() {
        return new WithdrawRecordListAdapter();
    }

    @Override
    public Observable<GetBaseListResultResponse<GetBaseListPageResult<WithDraw>>> getRequestObservable(ApiService api, int pageNumber, int pageSize) {
        // The request goes through a service from createApiService(), and the access token is
        // passed before the page number and size.
        ApiService createdApi = createApiService();
        return createdApi.getTiXianRecordList(Application.getAccessToken(),pageNumber, pageSize);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // A null item opens nothing.
        WithDraw item = (WithDraw) getAdapter().getItem(position);
        if(item!=null){
            // Only the record's serial number is passed to the detail screen.
            ActivityHelper.goTiXianDetail(this, item.getSerialNumber());
        }
    }

    @Override
    public String getListEmpty() {
        return getString(R.string.tip_empty_tixian_record);
    }
}
