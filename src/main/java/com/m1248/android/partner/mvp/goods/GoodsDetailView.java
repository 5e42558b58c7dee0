/*
 * View contract that receives the loaded goods detail data before the presenter calls showContent.
 */
package com.m1248.android.partner.mvp.goods;

import com.m1248.android.partner.api.result.GetGoodsDetailResult;
import com.m1248.android.partner.base.mvp.MBaseView;

public interface GoodsDetailView extends MBaseView{
    void executeOnLoadDetail(GetGoodsDetailResult data);
}
