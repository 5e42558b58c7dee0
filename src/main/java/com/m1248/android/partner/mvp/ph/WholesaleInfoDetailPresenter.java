/*
 * Presenter contract for loading one wholesale information entry by its id.
 */
package com.m1248.android.partner.mvp.ph;

import com.m1248.android.partner.base.mvp.MBasePresenter;

public interface WholesaleInfoDetailPresenter extends MBasePresenter<WholesaleInfoDetailView> {
    void requestDetail(long id);
}
