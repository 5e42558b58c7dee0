package com.m1248.android.partner.model;

/**
 * One withdrawal of the partner's balance, in cents; balancingType as in BlancingInfo.
 */
public class WithDraw {
    private String serialNumber;
    private long amount;
    private int balancingType;
    private int status;
    private String createTime;

    public String getSerialNumber() {
        return serialNumber;
    }

    public long getAmount() {
        return amount;
    }

    public int getBalancingType() {
        return balancingType;
    }

    public int getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }
}
