/*
 * Presenter contract for the V2 team detail view: loading a detail by id, and cancelling an order
 * by serial number and reason.
 */
package com.m1248.android.partner.mvp.groupbuying;

import com.m1248.android.partner.base.mvp.MBasePresenter;

public interface GroupBuyingTeamDetailPresenterV2 extends MBasePresenter<GroupBuyingTeamDetailViewV2>{
    void requestGroupBuyingTeamDetail(long id);

    void requestCancelOrder(String serialNumber, int reason);
}
