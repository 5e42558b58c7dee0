/*
 * Presenter contract for loading the data behind the wholesale list screen.
 */
package com.m1248.android.partner.mvp.ph;

import com.m1248.android.partner.base.mvp.MBasePresenter;

public interface WholesaleListPresenter extends MBasePresenter<WholesaleListView> {
    void requestInfo();
}
