package com.m1248.android.partner.model.wholesale;

import com.m1248.android.partner.model.SKU;

/**
 * One SKU of a wholesale product: its wholesale price in cents, the least quantity a buyer takes
 * and, when limitBuyQuantityMultiple is 20, that quantity is also the step.
 */
public class ProductSKU {
    private long id;
    private int price;
    private int limitBuyQuantity;
    private int limitBuyQuantityMultiple;
    private String specNameFormat;
    private SKU sku;

    public long getId() {
        return id;
    }

    public int getPrice() {
        return price;
    }

    public int getLimitBuyQuantity() {
        return limitBuyQuantity;
    }

    public int getLimitBuyQuantityMultiple() {
        return limitBuyQuantityMultiple;
    }

    public String getSpecNameFormat() {
        return specNameFormat;
    }

    public SKU getSku() {
        return sku;
    }
}
