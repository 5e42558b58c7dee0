/*
 * Callbacks driven by PayPwdPresenterImpl: startRequestingCode before a code request, then its
 * result or failure message, and executeVerifyCode with the verification result.
 */
package com.m1248.android.partner.mvp.wallet;

import com.m1248.android.partner.api.result.GetRegCodeResult;
import com.m1248.android.partner.api.result.VerifyChangePwdCodeResult;
import com.m1248.android.partner.base.mvp.MBaseView;

public interface PayPwdView extends MBaseView {
    void executeRequestSuccess(GetRegCodeResult data);

    void executeRequestCodeFailure(String message);

    void startRequestingCode();

    void executeVerifyCode(VerifyChangePwdCodeResult data);
}
