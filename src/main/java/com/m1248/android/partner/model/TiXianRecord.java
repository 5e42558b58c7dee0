package com.m1248.android.partner.model;

import com.google.gson.Gson;

/**
 * The detail of one withdrawal. balancingInfo is JSON text of a BlancingInfo;
 * expectedArrivalHours counts from createTime.
 */
public class TiXianRecord {
    private long amount;
    private int status;
    private String createTime;
    private String paymentTime;
    private String adminRemark;
    private int expectedArrivalHours;
    private BankInfo balancingBank;
    private String balancingInfo;

    public long getAmount() {
        return amount;
    }

    public int getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public String getAdminRemark() {
        return adminRemark;
    }

    public int getExpectedArrivalHours() {
        return expectedArrivalHours;
    }

    public BankInfo getBalancingBank() {
        return balancingBank;
    }

    /**
     * balancingInfo parsed; null when there is none.
     */
    public BlancingInfo getBalancingInfoObj() {
        return balancingInfo == null ? null : new Gson().fromJson(balancingInfo, BlancingInfo.class);
    }
}
