/*
 * Holds the values returned by a payment check: balance, credit, a free-order flag, serial
 * numbers, the supported pay methods as a single string, a return URL and the list of orders. It
 * only stores these values; no method derives one value from another or validates them.
 */
package com.m1248.android.partner.model;

import java.util.List;

public class PayCheckInfo {

    private String returnUrl;

    private int balance;
    private String supportPayMethod;

    private boolean freeOrder;
    private int credit;
    private String serialNumbers;

    /**
     * Stays null until it is set, so callers must check it before iterating.
     */
    private List<PayCheckOrder> orderList;

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public boolean isFreeOrder() {
        return freeOrder;
    }

    public void setFreeOrder(boolean freeOrder) {
        this.freeOrder = freeOrder;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public String getSerialNumbers() {
        return serialNumbers;
    }

    public void setSerialNumbers(String serialNumbers) {
        this.serialNumbers = serialNumbers;
    }

    public List<PayCheckOrder> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<PayCheckOrder> orderList) {
        this.orderList = orderList;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public String getSupportPayMethod() {
        return supportPayMethod;
    }

    public void setSupportPayMethod(String supportPayMethod) {
        this.supportPayMethod = supportPayMethod;
    }
}
