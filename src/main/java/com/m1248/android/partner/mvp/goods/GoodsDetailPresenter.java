/*
 * Presenter contract whose single request loads one goods detail for GoodsDetailView.
 */
package com.m1248.android.partner.mvp.goods;

import com.m1248.android.partner.base.mvp.MBasePresenter;

public interface GoodsDetailPresenter extends MBasePresenter<GoodsDetailView>{

    void requestGoodsDetail(boolean importGoods, long id);
}
