/*
 * Carries the reply to a shop application: an integer status code and the partner record, each
 * read and written through a plain getter and setter.
 */
package com.m1248.android.partner.api.result;

import com.m1248.android.partner.model.Partner;

public class ApplyPartnerResult {
    /**
     * 申请店铺的结果
     */
    private int applyStatus;
    /**
     * 店铺信息
     */
    private Partner partner;

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public Partner getPartner() {
        return partner;
    }

    public void setPartner(Partner partner) {
        this.partner = partner;
    }
}
