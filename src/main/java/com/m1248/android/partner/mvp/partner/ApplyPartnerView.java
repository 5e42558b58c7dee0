/*
 * Callbacks the presenter drives: the code request has started, the mobile field takes focus on
 * empty input, the code result or failure message arrives, and the submit result arrives.
 */
package com.m1248.android.partner.mvp.partner;

import com.m1248.android.partner.api.result.ApplyPartnerResult;
import com.m1248.android.partner.api.result.GetRegCodeResult;
import com.m1248.android.partner.base.mvp.MBaseView;

public interface ApplyPartnerView extends MBaseView {
    void startRequestingCode();
    void mobileFocus();
    void executeRequestSuccess(GetRegCodeResult result);
    void executeRequestCodeFailure(String message);
    void executeOnSubmitSuccess(ApplyPartnerResult result);
}
