package com.m1248.android.partner.model;

/**
 * The order that pays a partner's wholesale deposit, in cents.
 */
public class DepositOrder {
    private String payOrderNumber;
    private long amount;

    public String getPayOrderNumber() {
        return payOrderNumber;
    }

    public long getAmount() {
        return amount;
    }
}
