/*
 * Ties the user's share of a batch to the order it produced: orderNumber and payOrderNumber
 * identify that order, status gives its state, and team holds the batch's own data as a nested
 * WholesaleTeam.
 */
package com.m1248.android.partner.model.wholesale;

/**
 * The user's share of a group wholesale batch, with the order it made.
 */
public class WholesaleRecord {
    private String orderNumber;
    private String payOrderNumber;
    private int status;
    private int buyQuantity;
    private int userBuyQuantity;
    private WholesaleTeam team;

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getPayOrderNumber() {
        return payOrderNumber;
    }

    public int getStatus() {
        return status;
    }

    public int getBuyQuantity() {
        return buyQuantity;
    }

    public int getUserBuyQuantity() {
        return userBuyQuantity;
    }

    public WholesaleTeam getTeam() {
        return team;
    }
}
