package com.m1248.android.partner.api.result;

/**
 * The answer to an SMS code request: seconds to wait before the next request.
 */
public class GetRegCodeResult {
    private int seconds;

    public int getSeconds() {
        return seconds;
    }
}
