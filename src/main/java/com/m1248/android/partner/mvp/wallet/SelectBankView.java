/*
 * Receives the bank entry returned after either a create or an update request.
 */
package com.m1248.android.partner.mvp.wallet;

import com.m1248.android.partner.base.mvp.MBaseView;
import com.m1248.android.partner.model.BankInfo;

public interface SelectBankView extends MBaseView {
    void executeOnCreateSuccess(BankInfo data);
}
