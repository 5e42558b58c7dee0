package com.m1248.android.partner.model.army;

/**
 * A dictionary entry of the legion pages; value is a link.
 */
public class MyArmyDictData {
    private String value;

    public String getValue() {
        return value;
    }
}
