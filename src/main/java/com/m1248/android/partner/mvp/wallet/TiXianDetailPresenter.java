/*
 * Presenter contract that loads one TiXian record by its number.
 */
package com.m1248.android.partner.mvp.wallet;

import com.m1248.android.partner.base.mvp.MBasePresenter;

public interface TiXianDetailPresenter extends MBasePresenter<TiXianDetailView> {
    void requestDetail(String number);
}
