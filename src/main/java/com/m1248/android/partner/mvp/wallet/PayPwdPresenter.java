/*
 * Presenter contract that asks for a verification code for a mobile number and then checks the
 * code entered.
 */
package com.m1248.android.partner.mvp.wallet;

import com.m1248.android.partner.base.mvp.MBasePresenter;

public interface PayPwdPresenter extends MBasePresenter<PayPwdView> {
    void requestCode(String mobile);

    void requestVerifyCode(String code);
}
