package com.m1248.android.partner.model.army;

/**
 * One privilege of a legion grade.
 */
public class MyArmyLevelPrivilege {
    private String description;

    public String getDescription() {
        return description;
    }
}
