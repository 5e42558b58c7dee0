/*
 * Reports the outcome of a shop application: an integer status and, for an application that did
 * not pass, a remark giving the reason, read and written through plain accessors.
 */
package com.m1248.android.partner.api.result;

public class GetApplyPartnerResultResult {
    /**
     * 申请店铺的结果
     */
    private int applyStatus;
    /**
     * 不通过原因
     */
    private String notPassRemark;

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getNotPassRemark() {
        return notPassRemark;
    }

    public void setNotPassRemark(String notPassRemark) {
        this.notPassRemark = notPassRemark;
    }
}
