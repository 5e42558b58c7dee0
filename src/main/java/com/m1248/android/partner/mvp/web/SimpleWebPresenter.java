/*
 * Presenter contract for the web screen that starts creating a deposit order.
 */
package com.m1248.android.partner.mvp.web;

import com.m1248.android.partner.base.mvp.MBasePresenter;

public interface SimpleWebPresenter extends MBasePresenter<SimpleWebView>{
    void requestCreateDepositOrder();
}
