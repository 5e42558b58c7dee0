package com.m1248.android.partner.api.result;

/**
 * The key that allows the pay password to be changed once the SMS code checked out.
 */
public class VerifyChangePwdCodeResult {
    private String k;

    public String getK() {
        return k;
    }
}
