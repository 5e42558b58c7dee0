package com.m1248.android.partner.model;

/**
 * An entry of the partner's home page: category 10 is a banner, 20 an icon of the grid.
 */
public class IndexItem {
    private int category;
    private String icon;
    private String url;

    public int getCategory() {
        return category;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }
}
