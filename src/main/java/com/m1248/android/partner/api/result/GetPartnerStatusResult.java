/*
 * Reports two integer codes from a reply, the account status and the shop application status, each
 * exposed through a plain getter and setter with no checks.
 */
package com.m1248.android.partner.api.result;

public class GetPartnerStatusResult {
    /**
     * 账号状态
     */
    private int accountStatus;
    /**
     * 申请店铺的结果
     */
    private int applyStatus;

    public int getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }
}
