/*
 * Main screen presenter contract: refresh the partner apply status and load order-close reasons.
 */
package com.m1248.android.partner.mvp.main;

import com.m1248.android.partner.base.mvp.MBasePresenter;

public interface MainPresenter extends MBasePresenter<MainView> {
    void requestPartnerStatus();
    void requestCancelOrderReasons();
}
