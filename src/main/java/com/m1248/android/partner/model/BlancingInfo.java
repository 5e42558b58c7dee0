/*
 * Holds one account record as a plain mutable bean: five fields, each with a getter and setter
 * that copy the value straight through, with no validation or logic between them.
 */
package com.m1248.android.partner.model;

public class BlancingInfo {
    private String accountInfo;
    private int balancingType;
    private String nickName;
    private String realName;
    private String wechatOpenId;

    /**
     * The TYPE_ codes are plain int constants; setBalancingType accepts any int, so nothing in
     * this class ties balancingType to one of these three values.
     */
    public static final int TYPE_BANK= 10;
    public static final int TYPE_WECHAT = 20;
    public static final int TYPE_ALIPAY = 30;

    public String getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(String accountInfo) {
        this.accountInfo = accountInfo;
    }

    public int getBalancingType() {
        return balancingType;
    }

    public void setBalancingType(int balancingType) {
        this.balancingType = balancingType;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getWechatOpenId() {
        return wechatOpenId;
    }

    public void setWechatOpenId(String wechatOpenId) {
        this.wechatOpenId = wechatOpenId;
    }
}
