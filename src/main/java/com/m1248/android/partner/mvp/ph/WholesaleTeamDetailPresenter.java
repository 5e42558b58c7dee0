/*
 * Presenter contract for loading one wholesale team's detail into a WholesaleTeamDetailView.
 */
package com.m1248.android.partner.mvp.ph;

import com.m1248.android.partner.base.mvp.MBasePresenter;

public interface WholesaleTeamDetailPresenter extends MBasePresenter<WholesaleTeamDetailView> {

    /**
     * 获取批发邀请团队
     * @param id
     * @param teamId
     */
    void requestTeamDetail(long id, long teamId);
}
