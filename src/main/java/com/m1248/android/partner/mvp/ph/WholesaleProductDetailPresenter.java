/*
 * Presenter contract for loading a wholesale product's detail from product ids or SKU ids.
 */
package com.m1248.android.partner.mvp.ph;

import com.m1248.android.partner.base.mvp.MBasePresenter;

public interface WholesaleProductDetailPresenter extends MBasePresenter<WholesaleProductDetailView> {
    void requestDetail(long id, long outId, long skuId, long skuOutId);
}
