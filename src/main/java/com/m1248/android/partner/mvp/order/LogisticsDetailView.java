/*
 * Screen contract for logistics detail; it adds one callback that receives the loaded result.
 */
package com.m1248.android.partner.mvp.order;

import com.m1248.android.partner.api.result.GetLogisticsDetailResult;
import com.m1248.android.partner.base.mvp.MBaseView;

public interface LogisticsDetailView extends MBaseView {

    void executeOnLoadLogistics(GetLogisticsDetailResult logisticsDetail);
}
