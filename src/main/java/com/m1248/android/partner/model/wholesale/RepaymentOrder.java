package com.m1248.android.partner.model.wholesale;

/**
 * A wholesale order bought on credit and not yet repaid, in cents; payOrderNumber is empty while it
 * cannot be paid.
 */
public class RepaymentOrder {
    private String payOrderNumber;
    private String title;
    private String thumbnail;
    private long amount;
    private String createTime;

    public String getPayOrderNumber() {
        return payOrderNumber;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public long getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }
}
