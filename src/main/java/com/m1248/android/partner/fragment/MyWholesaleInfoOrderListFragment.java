/*
 * Lists the current user's wholesale records in pages, fetched through ApiServiceClient, and opens
 * an order detail for a tapped record. The detail is started with a request code, so a RESULT_OK
 * answer to that code makes onActivityResult refresh the list. The cache key depends only on the
 * logged-in user, and cached JSON is parsed into CacheResp.
 */
package com.m1248.android.partner.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.ActivityHelper;
import com.m1248.android.partner.adapter.WholesaleInfoOrderAdapter;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.ApiServiceClient;
import com.m1248.android.partner.api.response.GetBaseListResultClientResponse;
import com.m1248.android.partner.api.result.GetBaseListPageResultV2;
import com.m1248.android.partner.base.SimpleBaseListClientFragment;
import com.m1248.android.partner.model.wholesale.WholesaleRecord;
import com.midatia.common.base.ListBaseAdapter;

import rx.Observable;

public class MyWholesaleInfoOrderListFragment extends SimpleBaseListClientFragment<GetBaseListPageResultV2<WholesaleRecord>,GetBaseListResultClientResponse<GetBaseListPageResultV2<WholesaleRecord>>> {

    /**
     * Request code that ties the detail's result back to onActivityResult.
     */
    private static final int REQUSET_GO_DETAIL = 1;


    /**
     * The arguments are empty; the list takes no parameters beyond the logged-in user.
     */
    public static MyWholesaleInfoOrderListFragment newInstance() {
        MyWholesaleInfoOrderListFragment fragment = new MyWholesaleInfoOrderListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    /**
     * One cache entry per logged-in user; UID 7 gives "7_wholesale_info_order_list_hp".
     */
    @Override
    public String getCacheKey() {
        return Application.getUID()+"_wholesale_info_order_list_hp";
    }

    /**
     * CacheResp gives Gson the concrete generic type to parse into.
     */
    @Override
    public GetBaseListResultClientResponse<GetBaseListPageResultV2<WholesaleRecord>> parseCacheData(String data) {
        return new Gson().fromJson(data, CacheResp.class);
    }

    @Override
    protected ListBaseAdapter generateAdapter() {
        return new WholesaleInfoOrderAdapter();
    }

    @Override
    public Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<WholesaleRecord>>> getRequestObservable(ApiService api, int pageNumber, int pageSize) {
        // The list request is a method of ApiServiceClient, so a client of that type is built here
        // instead of using the api parameter.
        ApiServiceClient api2 = createApiService(ApiServiceClient.class);
        // Page number and size come first in this call, then the token and the UID.
        return api2.getWholesaleInfoRecordList(pageNumber,pageSize, Application.getAccessToken(),Application.getUID());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The order detail answers RESULT_OK once it has paid or cancelled the record's order.
        if (requestCode == REQUSET_GO_DETAIL && resultCode == Activity.RESULT_OK) {
            // Reloads the list so the changed record's state shows.
            refresh(false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // super runs first so the base list's own click handling is kept.
        super.onItemClick(parent, view, position, id);
        WholesaleRecord item = (WholesaleRecord) getAdapter().getItem(position);
        if(item != null) {
            // The fragment and REQUSET_GO_DETAIL are passed so the detail's answer can be matched
            // in onActivityResult.
            ActivityHelper.goOrderDetail(this,item.getOrderNumber(),REQUSET_GO_DETAIL);
        }
    }

    @Override
    protected boolean needDivider() {
        return false;
    }

    @Override
    public String getListEmpty() {
        return getString(R.string.tip_empty_ph_order_list);
    }

    /**
     * Exists only to carry the type arguments for Gson.
     */
    static class CacheResp extends GetBaseListResultClientResponse<GetBaseListPageResultV2<WholesaleRecord>> {
    }
}
