/*
 * A paged list screen built on SimpleBaseListActivity. It supplies the toolbar layout, title, back
 * button, list adapter and empty-list message. It also supplies the request for each page, which
 * calls api.getWholesaleBillList with the page number, the page size and the current access token.
 */
package com.m1248.android.partner.activity;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.adapter.WholesaleBillListAdapter;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.response.GetBaseListResultResponse;
import com.m1248.android.partner.api.result.GetBaseListPageResult;
import com.m1248.android.partner.base.SimpleBaseListActivity;
import com.m1248.android.partner.model.wholesale.WholesaleBill;
import com.midatia.common.base.ListBaseAdapter;

import rx.Observable;

public class WholesaleBillListActivity extends SimpleBaseListActivity<GetBaseListPageResult<WholesaleBill>
        ,GetBaseListResultResponse<GetBaseListPageResult<WholesaleBill>>> {
    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back;
    }

    @Override
    protected int getActionBarTitle() {
        return R.string.account_record;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected ListBaseAdapter generateAdapter() {
        return new WholesaleBillListAdapter();
    }

    @Override
    public Observable<GetBaseListResultResponse<GetBaseListPageResult<WholesaleBill>>> getRequestObservable(ApiService api, int pageNumber, int pageSize) {
        return api.getWholesaleBillList(pageNumber,pageSize, Application.getAccessToken());
    }

    @Override
    public String getListEmpty() {
        return getString(R.string.empty_wholesale_bill);
    }

    /**
     * Names the nested generic response type as one concrete class.
     */
    static class Resp extends GetBaseListResultResponse<GetBaseListPageResult<WholesaleBill>> {
    }

}
