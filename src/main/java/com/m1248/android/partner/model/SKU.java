package com.m1248.android.partner.model;

/**
 * One stock-keeping unit. specs names its values as "specId:valueId" pairs joined by "##"; ext is
 * JSON text of a SKUEXT; price in cents.
 */
public class SKU {
    private String specs;
    private int price;
    private int stock;
    private String ext;

    public String getSpecs() {
        return specs;
    }

    public int getPrice() {
        return price;
    }

    public int getStock() {
        return stock;
    }

    public String getExt() {
        return ext;
    }
}
