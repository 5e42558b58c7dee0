/*
 * View side of the pay-password change, told through executeOnChangeSuccess when the server
 * accepts it.
 */
package com.m1248.android.partner.mvp.wallet;

import com.m1248.android.partner.base.mvp.MBaseView;

public interface PayPwd2View extends MBaseView {
    void executeOnChangeSuccess();
}
