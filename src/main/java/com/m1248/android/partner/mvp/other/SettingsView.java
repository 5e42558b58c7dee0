/*
 * Receives the bind state found by the presenter's WeChat check.
 */
package com.m1248.android.partner.mvp.other;

import com.m1248.android.partner.base.mvp.MBaseView;

public interface SettingsView extends MBaseView {
    void executeOnLoadBindState(int state);
}
