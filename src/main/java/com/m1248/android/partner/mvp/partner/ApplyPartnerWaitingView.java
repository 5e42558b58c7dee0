/*
 * Receives the application outcome that ApplyPartnerWaitingPresenterImpl loads, before its content
 * is shown.
 */
package com.m1248.android.partner.mvp.partner;

import com.m1248.android.partner.api.result.GetApplyPartnerResultResult;
import com.m1248.android.partner.base.mvp.MBaseView;

public interface ApplyPartnerWaitingView extends MBaseView {
    void executeOnLoadResult(GetApplyPartnerResultResult result);
}
