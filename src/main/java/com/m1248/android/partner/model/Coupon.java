package com.m1248.android.partner.model;

/**
 * A coupon the buyer may use in the settlement center.
 */
public class Coupon {
    private String name;

    public String getName() {
        return name;
    }
}
