/*
 * View contract that receives a loaded groupon AA team detail and is notified when an order cancel
 * succeeds.
 */
package com.m1248.android.partner.mvp.groupbuying;

import com.m1248.android.partner.api.result.GetGrouponAATeamDetailResult;
import com.m1248.android.partner.base.mvp.MBaseView;

public interface GrouponAATeamDetailView extends MBaseView{
    void executeOnLoadDetail(GetGrouponAATeamDetailResult data);

    void executeOnCancelSuccess();
}
