/*
 * Settings contract for checking and performing WeChat account binding.
 */
package com.m1248.android.partner.mvp.other;

import android.content.Context;

import com.m1248.android.partner.base.mvp.MBasePresenter;
import com.umeng.socialize.controller.UMSocialService;

public interface SettingsPresenter extends MBasePresenter<SettingsView> {

    /**
     * Values of the bind state returned by getCheckBindWechatSate; CHECKING marks a query in
     * flight.
     */
    int SATE_BIND_CHECKING=1;
    int SATE_BIND_UNBIND=2;
    int SATE_BIND_BINDED=3;
    int SATE_BIND_ERROR=4;

    void requestHasBindWechat();

    int getCheckBindWechatSate();

    void requestBindWechat(Context context, UMSocialService mController);
}
