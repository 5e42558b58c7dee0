package com.m1248.android.partner.model;

import java.util.List;

/**
 * One specification of a product (such as colour) and its values.
 */
public class Spec {
    private long specId;
    private String spec;
    private List<SpecItem> values;

    public long getSpecId() {
        return specId;
    }

    public String getSpec() {
        return spec;
    }

    public List<SpecItem> getValues() {
        return values;
    }
}
