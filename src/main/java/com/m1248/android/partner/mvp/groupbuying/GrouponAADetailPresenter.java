/*
 * Presenter contract with one request that loads a groupon AA detail by id.
 */
package com.m1248.android.partner.mvp.groupbuying;

import com.m1248.android.partner.base.mvp.MBasePresenter;

public interface GrouponAADetailPresenter extends MBasePresenter<GrouponAADetailView>{
    void requestGrouponAADetail(long id);
}
