/*
 * Holds what comes back after placing an order: the payment order numbers, the sub-order serial
 * numbers and a team id, each read and written through plain accessors.
 */
package com.m1248.android.partner.api.result;

public class CreateOrderResult {
    /**
     * 支付订单号
     */
    private String[] payOrderNumberList;
    /**
     * 子订单流水号
     */
    private String[] serialNumberList;
    /**
     * 拼团id
     */
    private long teamId;

    /**
     * The array is returned as stored, with no copy, so a caller's changes show up in this object
     * too.
     */
    public String[] getPayOrderNumberList() {
        return payOrderNumberList;
    }

    public void setPayOrderNumberList(String[] payOrderNumberList) {
        this.payOrderNumberList = payOrderNumberList;
    }

    public String[] getSerialNumberList() {
        return serialNumberList;
    }

    public void setSerialNumberList(String[] serialNumberList) {
        this.serialNumberList = serialNumberList;
    }

    /**
     * teamId is a primitive long, so it holds 0 rather than null when it is never set.
     */
    public long getTeamId() {
        return teamId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }
}
