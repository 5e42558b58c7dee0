/*
 * Me screen presenter contract: load profile info and deposit info.
 */
package com.m1248.android.partner.mvp.main;

import com.m1248.android.partner.base.mvp.MBasePresenter;

public interface MePresenter extends MBasePresenter<MeView> {
    void requestMeInfo();
    void requestDepositInfo();
}
