/*
 * Wraps the settlement account details of a reply in one BankInfo field with a getter and setter.
 */
package com.m1248.android.partner.api.result;

import com.m1248.android.partner.model.BankInfo;

public class GetBankInfoResult {
    /**
     * 结算帐号信息
     */
    private BankInfo balancingBank;

    public BankInfo getBalancingBank() {
        return balancingBank;
    }

    public void setBalancingBank(BankInfo balancingBank) {
        this.balancingBank = balancingBank;
    }
}
