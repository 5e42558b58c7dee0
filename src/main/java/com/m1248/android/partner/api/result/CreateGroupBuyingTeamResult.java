package com.m1248.android.partner.api.result;

/**
 * The team a group buying started.
 */
public class CreateGroupBuyingTeamResult {
    private long teamId;

    public long getTeamId() {
        return teamId;
    }
}
