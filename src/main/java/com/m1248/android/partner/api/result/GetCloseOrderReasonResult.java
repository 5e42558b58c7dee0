package com.m1248.android.partner.api.result;

import java.util.Map;

/**
 * The reasons an order can be closed for, by reason id.
 */
public class GetCloseOrderReasonResult {
    private Map<String, String> reasons;

    public Map<String, String> getReasons() {
        return reasons;
    }
}
