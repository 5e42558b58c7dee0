/*
 * View contract for the wholesale team detail screen, which receives the loaded team detail
 * result.
 */
package com.m1248.android.partner.mvp.ph;

import com.m1248.android.partner.api.result.GetWholesaleTeamDetailResult;
import com.m1248.android.partner.base.mvp.MBaseView;

public interface WholesaleTeamDetailView  extends MBaseView {

    /**
     * 获取团队详情成功
     * @param data
     */
    void executeOnLoadDetail(GetWholesaleTeamDetailResult data);
}
