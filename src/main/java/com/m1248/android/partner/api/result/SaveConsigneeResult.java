/*
 * Carries the consignee returned after a save, as a single field with a getter and setter.
 */
package com.m1248.android.partner.api.result;

import com.m1248.android.partner.model.Consignee;

public class SaveConsigneeResult {
    private Consignee consignee;

    public Consignee getConsignee() {
        return consignee;
    }

    public void setConsignee(Consignee consignee) {
        this.consignee = consignee;
    }
}
