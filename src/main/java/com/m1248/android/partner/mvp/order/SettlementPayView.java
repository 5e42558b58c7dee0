/*
 * Callbacks driven by the settlement pay presenter: pay-check info after loading, and a result for
 * each payment path. Less and wallet report success, while Alipay and WeChat receive an info
 * string.
 */
package com.m1248.android.partner.mvp.order;

import com.m1248.android.partner.base.mvp.MBaseView;
import com.m1248.android.partner.model.PayCheckInfo;

public interface SettlementPayView extends MBaseView{
    void executeOnLoadInfo(PayCheckInfo info);

    void executeOnPayLessSuccess();

    void executeOnPayLessFailure(String msg);

    void executeOnGetPayInfoForAliPay(String content);

    void executeOnPayAlipayFailure(String msg);

    void executeOnPayByWalletSuccess();

    void executeOnPayWalletFailure(String msg);

    void executeOnPayWechatFailure(String msg);

    void executeOnGetPayInfoForWechat(String content);
}
