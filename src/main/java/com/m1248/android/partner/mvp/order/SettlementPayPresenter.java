/*
 * Payment actions offered to the settlement pay view: a pre-payment check plus four payment
 * requests, each given the order numbers to pay.
 */
package com.m1248.android.partner.mvp.order;

import com.m1248.android.partner.base.mvp.MBasePresenter;

public interface SettlementPayPresenter extends MBasePresenter<SettlementPayView> {

    void requestPayCheck(String[] payOrderNumbers);

    /**
     * The less and wallet payments also carry the user's password.
     */
    void requestPayLess(String[] payOrderNumbers,String password);

    void requestPayByAliPay(String[] payOrderNumbers);

    void requestPayByWallet(String[] payOrderNumbers,String password);

    void requestPayByWechat(String[] payOrderNumbers);
}
