package com.m1248.android.partner.model.army;

/**
 * One row of a legion list page.
 */
public class MyArmyListItem {
}
