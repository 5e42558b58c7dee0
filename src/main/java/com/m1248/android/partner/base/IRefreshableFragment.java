package com.m1248.android.partner.base;

/**
 * A list screen that its host can ask to load its first page again.
 */
public interface IRefreshableFragment {
    void refresh();
}
