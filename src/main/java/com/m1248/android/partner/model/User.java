/*
 * Holds the signed-in user's fields. mobile is the only field with a setter, so every other value
 * stays as received.
 */
package com.m1248.android.partner.model;

/**
 * The signed-in user as the sign-in and sign-up answers carry it; the app keeps it as Gson JSON.
 */
public class User {
    private long id;
    private String token;
    private String mobile;
    private String userName;
    private String nickname;
    private String avatar;
    /**
     * Left at 0 when the answer carries no shop.
     */
    private long shopId;
    private String openimUserId;
    private String openimPassword;

    public long getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getShopId() {
        return shopId;
    }

    public String getOpenimUserId() {
        return openimUserId;
    }

    public String getOpenimPassword() {
        return openimPassword;
    }
}
