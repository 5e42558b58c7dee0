/*
 * View contract for the group buying detail presenter: one callback receives the loaded detail,
 * the other the result of creating a groupon.
 */
package com.m1248.android.partner.mvp.groupbuying;

import com.m1248.android.partner.api.result.CreateGroupBuyingTeamResult;
import com.m1248.android.partner.api.result.GetGroupBuyingDetailResult;
import com.m1248.android.partner.base.mvp.MBaseView;

public interface GroupBuyingDetailView extends MBaseView{
    void executeOnLoadDetail(GetGroupBuyingDetailResult data);

    void executeOnCreateGrouponSuccess(CreateGroupBuyingTeamResult data);
}
