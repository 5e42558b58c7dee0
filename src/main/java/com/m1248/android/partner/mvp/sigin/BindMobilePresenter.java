package com.m1248.android.partner.mvp.sigin;

import com.m1248.android.partner.base.mvp.MBasePresenter;

/**
 * Binds a mobile number to the current account. Codes can be sent as text or voice.
 */
public interface BindMobilePresenter extends MBasePresenter<BindMobileView> {

    /**
     * 获取验证码
     * @param mobile
     */
    void requestCode(String mobile);

    /**
     * 获取验证码
     * @param mobile
     */
    void requestCode(String mobile, boolean userVoice);
    /**
     * 绑定手机号
     * @param mobile
     * @param code
     * @param password
     */
    void requestBindMobile(String mobile, String code, String password);
}
