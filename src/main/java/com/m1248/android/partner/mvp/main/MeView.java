/*
 * Me screen view: receives the profile result from requestMeInfo and the wholesale center result
 * from requestDepositInfo.
 */
package com.m1248.android.partner.mvp.main;

import com.m1248.android.partner.api.result.GetMeInfoResult;
import com.m1248.android.partner.api.result.GetWholesaleCenterResult;
import com.m1248.android.partner.base.mvp.MBaseView;

public interface MeView extends MBaseView {
    void executeOnLoadMeInfo(GetMeInfoResult data);

    void executeOnDepositInfo(GetWholesaleCenterResult data);
}
