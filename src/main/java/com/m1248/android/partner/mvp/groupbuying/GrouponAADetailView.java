/*
 * View contract that receives the loaded groupon AA detail before the presenter calls showContent.
 */
package com.m1248.android.partner.mvp.groupbuying;

import com.m1248.android.partner.api.result.GetGrouponAADetailResult;
import com.m1248.android.partner.base.mvp.MBaseView;

public interface GrouponAADetailView extends MBaseView{
    void executeOnLoadDetail(GetGrouponAADetailResult data);
}
