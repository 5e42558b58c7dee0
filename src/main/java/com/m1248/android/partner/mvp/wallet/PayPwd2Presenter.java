/*
 * Presenter contract bound to PayPwd2View that sends a pay password and its confirmation.
 */
package com.m1248.android.partner.mvp.wallet;

import com.m1248.android.partner.base.mvp.MBasePresenter;

public interface PayPwd2Presenter extends MBasePresenter<PayPwd2View> {
    void requestChangePayPwd(String pay,String confirm);
}
