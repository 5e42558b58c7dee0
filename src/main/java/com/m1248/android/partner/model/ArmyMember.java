package com.m1248.android.partner.model;

/**
 * A member of the partner's legion.
 */
public class ArmyMember {
    private String showName;
    private String avatar;

    public String getShowName() {
        return showName;
    }

    public String getAvatar() {
        return avatar;
    }
}
