/*
 * View contract that receives a loaded team detail and is notified when a create or a cancel
 * succeeds.
 */
package com.m1248.android.partner.mvp.groupbuying;

import com.m1248.android.partner.api.result.GetGrouponAATeamDetailResult;
import com.m1248.android.partner.base.mvp.MBaseView;

public interface GroupBuyingTeamDetailViewV2 extends MBaseView{
    void executeOnLoadDetail(GetGrouponAATeamDetailResult data);

    void executeOnCreateSuccess();

    void executeOnCancelSuccess();
}
