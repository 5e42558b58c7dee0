package com.m1248.android.partner.api.result;

/**
 * The partner's wholesale account, in cents: deposit paid, credit left and loan to repay.
 */
public class GetWholesaleCenterResult {
    private int deposit;
    private int credit;
    private int loan;

    public int getDeposit() {
        return deposit;
    }

    public int getCredit() {
        return credit;
    }

    public int getLoan() {
        return loan;
    }
}
