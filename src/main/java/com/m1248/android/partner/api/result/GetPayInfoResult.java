package com.m1248.android.partner.api.result;

/**
 * What a payment app needs to pay: Alipay's order string or WeChat's request as JSON text.
 */
public class GetPayInfoResult {
    private String info;

    public String getInfo() {
        return info;
    }
}
