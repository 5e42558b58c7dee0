/*
 * Pages through the special-offer goods on top of SimpleBaseListActivity, which asks
 * getRequestObservable for each page by index and size and fills the ZJGoodsListAdapter with the
 * results. This class supplies only the title, the empty-list text, the adapter, the request and
 * the tap action.
 */
package com.m1248.android.partner.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.adapter.ZJGoodsListAdapter;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.response.GetBaseListResultResponse;
import com.m1248.android.partner.api.result.GetBaseListResult;
import com.m1248.android.partner.base.SimpleBaseListActivity;
import com.m1248.android.partner.model.Goods;
import com.midatia.common.base.ListBaseAdapter;

import rx.Observable;

/**
 * The special-offer (特价) goods a partner with that right may share; a tap opens the product as
 * a special one, shared by its QR code.
 */
public class TJGoodsListActivity extends SimpleBaseListActivity<GetBaseListResult<Goods>, GetBaseListResultResponse<GetBaseListResult<Goods>>> {

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setActionBarTitle(R.string.title_tj_goods);
    }

    @Override
    public String getListEmpty() {
        return getString(R.string.tip_empty_tj_goods);
    }

    @Override
    protected ListBaseAdapter generateAdapter() {
        return new ZJGoodsListAdapter();
    }

    @Override
    public Observable<GetBaseListResultResponse<GetBaseListResult<Goods>>> getRequestObservable(ApiService api, int pageIndex, int pageSize) {
        // Each page request carries the signed-in partner's access token with the page index and
        // size chosen by the base list.
        return createApiService().getTJGoodsList(Application.getAccessToken(), pageIndex, pageSize);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Goods goods = (Goods) getAdapter().getItem(position);
        // A null item is ignored; the true flag opens the detail as a special-offer item.
        if (goods != null) {
            ActivityHelper.goGoodsDetail(this, goods.getId(), true);
        }
    }
}
