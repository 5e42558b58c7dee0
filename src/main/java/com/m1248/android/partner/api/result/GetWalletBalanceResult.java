package com.m1248.android.partner.api.result;

/**
 * The partner's balance in cents.
 */
public class GetWalletBalanceResult {
    private long balance;

    public long getBalance() {
        return balance;
    }
}
