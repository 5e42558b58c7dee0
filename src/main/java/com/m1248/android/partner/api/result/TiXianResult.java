/*
 * Carries one read-only serial number; nothing here assigns it.
 */
package com.m1248.android.partner.api.result;

/**
 * The withdrawal just requested.
 */
public class TiXianResult {
    private String serialNumber;

    public String getSerialNumber() {
        return serialNumber;
    }
}
