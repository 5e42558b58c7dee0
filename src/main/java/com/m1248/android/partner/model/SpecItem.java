package com.m1248.android.partner.model;

/**
 * One value of a specification.
 */
public class SpecItem {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
