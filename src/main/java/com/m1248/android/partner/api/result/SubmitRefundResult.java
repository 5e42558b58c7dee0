package com.m1248.android.partner.api.result;

import com.m1248.android.partner.model.Refund;

/**
 * A refund as saved or looked up.
 */
public class SubmitRefundResult {
    private Refund refund;

    public Refund getRefund() {
        return refund;
    }
}
