package com.m1248.android.partner.api.result;

import java.util.Map;

/**
 * The reasons a refund can be asked for, by reason id.
 */
public class GetRefundReasonsResult {
    private Map<Integer, String> reasons;

    public Map<Integer, String> getReasons() {
        return reasons;
    }
}
