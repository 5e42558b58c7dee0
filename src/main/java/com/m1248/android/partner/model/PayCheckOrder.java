package com.m1248.android.partner.model;

/**
 * One order to be paid. Fees are in cents; createTime is in milliseconds since the epoch.
 */
public class PayCheckOrder {
    private String orderNumber;
    private String title;
    private String targetUserName;
    private long totalFee;
    private long payFee;
    private long createTime;

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getTitle() {
        return title;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    public long getTotalFee() {
        return totalFee;
    }

    public long getPayFee() {
        return payFee;
    }

    public long getCreateTime() {
        return createTime;
    }
}
