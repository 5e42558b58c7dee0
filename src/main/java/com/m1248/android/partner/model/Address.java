package com.m1248.android.partner.model;

/**
 * One province, city or district of the region lists.
 */
public class Address {
    private int id;
    private String name;
    private String abbr;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAbbr() {
        return abbr;
    }
}
