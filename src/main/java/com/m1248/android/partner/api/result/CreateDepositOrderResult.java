/*
 * Wraps the deposit order returned after creating one, exposed through a single getter and setter
 * pair.
 */
package com.m1248.android.partner.api.result;

import com.m1248.android.partner.model.DepositOrder;

public class CreateDepositOrderResult {
    private DepositOrder order;

    public DepositOrder getOrder() {
        return order;
    }

    public void setOrder(DepositOrder order) {
        this.order = order;
    }
}
