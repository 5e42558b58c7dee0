/*
 * Presenter contract to load a groupon AA team detail by id and to cancel an order with a reason.
 */
package com.m1248.android.partner.mvp.groupbuying;

import com.m1248.android.partner.base.mvp.MBasePresenter;

public interface GrouponAATeamDetailPresenter extends MBasePresenter<GrouponAATeamDetailView>{
    void requestGrouponAATeamDetail(long id);

    void requestCancelOrder(String orderNumber, int reason);
}
