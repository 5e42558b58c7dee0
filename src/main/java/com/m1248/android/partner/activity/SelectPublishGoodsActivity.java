/*
 * Lists the signed-in user's shop goods in a paged list and returns the tapped Goods to the
 * calling screen. The inherited list activity drives loading through the hooks overridden here: a
 * cache key, a parser for cached JSON, and an Observable for each requested page. shopId is set in
 * init from the current user and feeds both the cache key and the request. Picking an item sets
 * RESULT_OK with the Goods under KEY_GOODS and closes the screen.
 */
package com.m1248.android.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.adapter.SelectPublishGoodsAdapter;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.response.GetBaseListResultResponse;
import com.m1248.android.partner.api.result.GetBaseListPageResult;
import com.m1248.android.partner.base.SimpleBaseListActivity;
import com.m1248.android.partner.model.Goods;
import com.m1248.android.partner.model.User;
import com.midatia.common.base.ListBaseAdapter;

import rx.Observable;

public class SelectPublishGoodsActivity extends SimpleBaseListActivity<GetBaseListPageResult<Goods>, GetBaseListResultResponse<GetBaseListPageResult<Goods>>> {

    /**
     * Intent extra key under which onItemClick returns the chosen Goods; the caller reads its
     * result with the same key.
     */
    public static final String KEY_GOODS = "key_goods";

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back;
    }

    @Override
    protected ListBaseAdapter generateAdapter() {
        return new SelectPublishGoodsAdapter();
    }

    /**
     * Shop whose goods are listed; it stays 0 when no user is signed in at init.
     */
    private long shopId;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setActionBarTitle(R.string.add_goods);
        User user = Application.getCurrentUser();
        // With no current user, shopId keeps its default of 0 and the cache key and request use
        // that value.
        if (user != null) {
            shopId = user.getShopId();
        }
    }

    @Override
    public String getCacheKey() {
        // Joins user id and shop id, e.g. uid 7 and shop 12 give "7_12", so cached pages of
        // different accounts or shops are kept apart.
        return Application.getUID() + "_" + shopId;
    }

    @Override
    public GetBaseListResultResponse<GetBaseListPageResult<Goods>> parseCacheData(String cache) {
        // Gson loses generic type arguments at runtime, so it is given CacheClass, whose
        // superclass fixes them and lets the items parse as Goods.
        return new Gson().fromJson(cache, CacheClass.class);
    }

    @Override
    public Observable<GetBaseListResultResponse<GetBaseListPageResult<Goods>>> getRequestObservable(ApiService api, int pageNumber, int pageSize) {
        ApiService api2=createApiService();
        // pageNumber and pageSize come straight from the list base; the access token is read fresh
        // from Application for each page request.
        return api2.getGoodsListByShop(shopId, pageNumber, pageSize, Application.getAccessToken());
    }

    @Override
    public String getListEmpty() {
        return getString(R.string.tip_empty_publish_goods);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Goods item = (Goods) getAdapter().getItem(position);
        // A null item ignores the tap and leaves the screen open.
        if (item != null) {
            Intent intent = new Intent();
            // The Goods object travels inside the intent, so it has to be a type putExtra accepts,
            // such as Parcelable or Serializable.
            intent.putExtra(KEY_GOODS, item);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Empty subclass that exists only to give Gson a concrete class carrying the full generic
     * response type.
     */
    static class CacheClass extends GetBaseListResultResponse<GetBaseListPageResult<Goods>> {

    }
}
