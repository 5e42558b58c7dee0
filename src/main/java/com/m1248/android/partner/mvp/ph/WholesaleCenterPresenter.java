/*
 * Presenter contract for loading the wholesale center information screen.
 */
package com.m1248.android.partner.mvp.ph;

import com.m1248.android.partner.base.mvp.MBasePresenter;

public interface WholesaleCenterPresenter extends MBasePresenter<WholesaleCenterView> {
    void requestInfo();
}
