/*
 * Presenter contract with two requests keyed by an id: loading a detail and creating a groupon.
 */
package com.m1248.android.partner.mvp.groupbuying;

import com.m1248.android.partner.base.mvp.MBasePresenter;

public interface GroupBuyingDetailPresenter extends MBasePresenter<GroupBuyingDetailView>{

    void requestGroupBuyingDetail(long id);

    void requestCreateGroupon(long id);
}
