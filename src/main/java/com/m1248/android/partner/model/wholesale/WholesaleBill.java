package com.m1248.android.partner.model.wholesale;

/**
 * One movement of the wholesale credit: direction 10 adds value, any other subtracts it.
 */
public class WholesaleBill {
    private int direction;
    private long value;
    private String remark;
    private String createTime;

    public int getDirection() {
        return direction;
    }

    public long getValue() {
        return value;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreateTime() {
        return createTime;
    }
}
