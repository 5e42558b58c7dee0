/*
 * View contract for the web screen, which receives the created deposit order.
 */
package com.m1248.android.partner.mvp.web;

import com.m1248.android.partner.base.mvp.MBaseView;
import com.m1248.android.partner.model.DepositOrder;

public interface SimpleWebView extends MBaseView {
    void executeOnCreateDepositOrderSuccess(DepositOrder order);
}
