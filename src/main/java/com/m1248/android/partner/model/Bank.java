package com.m1248.android.partner.model;

/**
 * One bank a partner can withdraw to.
 */
public class Bank {
    private long id;
    private String abbr;

    public long getId() {
        return id;
    }

    public String getAbbr() {
        return abbr;
    }
}
