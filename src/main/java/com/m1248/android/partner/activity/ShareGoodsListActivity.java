/*
 * Shows a paged list of goods shared by one user, whose id arrives in the launch intent.
 * goShareGoodsList puts the id in the extras and init reads it back. The base list class then
 * pages through getRequestObservable and fills rows through ShareGoodsListAdapter, and tapping a
 * row opens that goods item's detail screen.
 */
package com.m1248.android.partner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.adapter.ShareGoodsListAdapter;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.response.GetBaseListResultResponse;
import com.m1248.android.partner.api.result.GetBaseListResult;
import com.m1248.android.partner.base.SimpleBaseListActivity;
import com.m1248.android.partner.model.Goods;
import com.midatia.common.base.ListBaseAdapter;

import rx.Observable;

public class ShareGoodsListActivity extends SimpleBaseListActivity<GetBaseListResult<Goods>, GetBaseListResultResponse<GetBaseListResult<Goods>>> {
    private static final String KEY_UID = "key_u";
    private long mUID;

    /**
     * Starts this screen for the given user id, stored under KEY_UID so init can read it back.
     */
    public static void goShareGoodsList(Context context, long userId) {
        Intent intent = new Intent(context, ShareGoodsListActivity.class);
        intent.putExtra(KEY_UID, userId);
        context.startActivity(intent);
    }


    @Override
    public String getListEmpty() {
        return getString(R.string.tip_empty_share_goods);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // A missing extra yields 0, which is then sent as the user id on every page request.
        mUID = getIntent().getLongExtra(KEY_UID, 0);

        setActionBarTitle(R.string.share_goods);
    }

    @Override
    protected ListBaseAdapter generateAdapter() {
        return new ShareGoodsListAdapter();
    }

    @Override
    public Observable<GetBaseListResultResponse<GetBaseListResult<Goods>>> getRequestObservable(ApiService api, int pageIndex, int pageSize) {
        // Builds each page request on a service from createApiService, sending the current access
        // token, the user id read in init, and the page index and size supplied by the base class.
        ApiService apiService = createApiService();
        return apiService.getShareGoodsList(Application.getAccessToken(), mUID, pageIndex, pageSize);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Goods goods = (Goods) getAdapter().getItem(position);
        // Positions that have no item are ignored; otherwise the goods id opens its detail screen.
        if (goods != null) {
            ActivityHelper.goGoodsDetail(this, goods.getId());
        }
    }
}
