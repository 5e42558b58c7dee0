package com.m1248.android.partner.model;

/**
 * The buyer a shop hands goods to: the contact a user left at that shop.
 */
public class ShopBuyer {
    private String name;
    private String mobile;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
