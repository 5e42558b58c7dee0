/*
 * Receives the wholesale center result that WholesaleListPresenterImpl loads, the same type that
 * WholesaleCenterView gets.
 */
package com.m1248.android.partner.mvp.ph;

import com.m1248.android.partner.api.result.GetWholesaleCenterResult;
import com.m1248.android.partner.base.mvp.MBaseView;

public interface WholesaleListView extends MBaseView {
    void executeOnLoadInfo(GetWholesaleCenterResult result);
}
