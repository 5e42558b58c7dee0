/*
 * Receives the product detail from either lookup in WholesaleProductDetailPresenterImpl before
 * content is shown.
 */
package com.m1248.android.partner.mvp.ph;

import com.m1248.android.partner.api.result.GetWholesaleProductDetailResult;
import com.m1248.android.partner.base.mvp.MBaseView;

public interface WholesaleProductDetailView extends MBaseView {
    void executeOnLoadDetail(GetWholesaleProductDetailResult result);
}
