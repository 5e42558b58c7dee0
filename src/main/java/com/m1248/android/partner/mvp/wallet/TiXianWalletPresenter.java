/*
 * Contract for the wallet screen presenter: verification codes, TiXian submission, bank and
 * balance loading, and WeChat bind and follow checks whose progress is read back as int states.
 */
package com.m1248.android.partner.mvp.wallet;

import android.content.Context;

import com.m1248.android.partner.base.mvp.MBasePresenter;
import com.umeng.socialize.controller.UMSocialService;

public interface TiXianWalletPresenter extends MBasePresenter<TiXianWalletView> {
    /**
     * 获取验证码
     *
     * @param mobile
     */
    void requestCode(String mobile);

    /**
     * 提交提现申请
     *
     * @param money
     * @param code  验证码
     * @param memo  备注
     * @param type
     */
    void requestTiXian(long money, String code, String memo, int type);

    /**
     * 银行卡信息
     */
    void requestBankInfo();

    /**
     * 剩余的钱
     */
    void requestLessMoney();

    void requestHasBindWechat();

    void requestBindWechat(Context context, UMSocialService controller);

    void requestHasFollowWechat();

    int getCheckBindWechatSate();

    int getFollowWechatState();

    void resetFollowSateError();

    /**
     * Bind and follow states share the values 1 to 4 (checking, not bound or followed, bound or
     * followed, error), so a number has meaning only together with the getter that returned it.
     */
    int SATE_BIND_CHECKING = 1;
    int SATE_BIND_UNBIND = 2;
    int SATE_BIND_BINDED = 3;
    int SATE_BIND_ERROR = 4;
    int SATE_FOLLOW_CHECKING = 1;
    int SATE_FOLLOW_UNFOLLOW = 2;
    int SATE_FOLLOW_FOLLOWED = 3;
    int SATE_FOLLOW_ERROR = 4;
}
