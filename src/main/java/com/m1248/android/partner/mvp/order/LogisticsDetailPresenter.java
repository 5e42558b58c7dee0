/*
 * Contract for loading logistics detail for one tracking number.
 */
package com.m1248.android.partner.mvp.order;

import com.m1248.android.partner.base.mvp.MBasePresenter;

public interface LogisticsDetailPresenter extends MBasePresenter<LogisticsDetailView> {
    void requestLogisticsDetail(String number);
}
