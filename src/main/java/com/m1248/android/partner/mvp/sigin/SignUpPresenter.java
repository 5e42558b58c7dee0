package com.m1248.android.partner.mvp.sigin;

import com.m1248.android.partner.base.mvp.MBasePresenter;

/**
 * Registers an account with mobile, SMS code and password. A code is requested first.
 */
public interface SignUpPresenter extends MBasePresenter<SignUpView> {

    /**
     * 请求获取验证码
     * @param mobile
     */
    void requestCode(String mobile);

    /**
     * 注册
     * @param mobile
     * @param smsCode
     * @param password
     */
    void requestSignUp(String mobile, String smsCode, String password);
}
