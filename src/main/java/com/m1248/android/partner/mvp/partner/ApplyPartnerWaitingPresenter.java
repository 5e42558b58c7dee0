/*
 * Presenter contract for the screen that loads the partner application status.
 */
package com.m1248.android.partner.mvp.partner;

import com.m1248.android.partner.base.mvp.MBasePresenter;

public interface ApplyPartnerWaitingPresenter extends MBasePresenter<ApplyPartnerWaitingView> {
    void requestApplyPartnerStatus();
}
