/*
 * Receives the wholesale information detail before WholesaleInfoDetailPresenterImpl switches the
 * screen to content.
 */
package com.m1248.android.partner.mvp.ph;

import com.m1248.android.partner.api.result.GetWholesaleInfoDetailResult;
import com.m1248.android.partner.base.mvp.MBaseView;

public interface WholesaleInfoDetailView extends MBaseView {
    void executeOnLoadDetail(GetWholesaleInfoDetailResult result);
}
