/*
 * Receives the wholesale center data that WholesaleCenterPresenterImpl loads; failures go to a
 * toast instead.
 */
package com.m1248.android.partner.mvp.ph;

import com.m1248.android.partner.api.result.GetWholesaleCenterResult;
import com.m1248.android.partner.base.mvp.MBaseView;

public interface WholesaleCenterView extends MBaseView {
    void executeOnLoadInfo(GetWholesaleCenterResult result);
}
