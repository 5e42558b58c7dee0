/*
 * Callbacks for the wallet presenter: bank info or its failure, code request start, success and
 * failure, the TiXian serial number or error, and the remaining balance as a long.
 */
package com.m1248.android.partner.mvp.wallet;

import com.m1248.android.partner.api.result.GetRegCodeResult;
import com.m1248.android.partner.base.mvp.MBaseView;
import com.m1248.android.partner.model.BankInfo;

public interface TiXianWalletView extends MBaseView {
    void executeOnLoadBank(BankInfo data);

    void executeOnLoadBankFailure(String message);

    void executeRequestSuccess(GetRegCodeResult data);

    void executeRequestCodeFailure(String message);

    void startRequestingCode();

    void executeOnTiXianSuccess(String serialNumber);

    void executeOnTiXianError(String message);

    void executeOnLoadRemain(long remain);

    void executeOnVerifyCodeSuccess(String url);
}
