/*
 * Screen contract for order detail, with one callback per presenter outcome. They receive the
 * loaded detail, the AliPay or WeChat pay info string, or nothing for the plain success notices.
 */
package com.m1248.android.partner.mvp.order;

import com.m1248.android.partner.api.result.GetOrderDetailResult;
import com.m1248.android.partner.base.mvp.MBaseView;

public interface OrderDetailView extends MBaseView {
    void executeOnLoadDetail(GetOrderDetailResult detail);

    void executeOnDeleteSuccess();

    void executeOnCancelSuccess();

    void executeOnConfirmSuccess();

    void executeOnGetPayInfoForAliPay(String info);

    void executeOnGetPayInfoForWechat(String info);

    void executeOnPayByWalletSuccess();

    void executeOnPayLessSuccess();
}
