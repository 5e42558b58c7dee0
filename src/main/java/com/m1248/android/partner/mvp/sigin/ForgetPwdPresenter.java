package com.m1248.android.partner.mvp.sigin;

import com.m1248.android.partner.base.mvp.MBasePresenter;

/**
 * Resets the password with a mobile code. mFromChange selects the change-password flow instead of
 * the forgotten-password flow.
 */
public interface ForgetPwdPresenter extends MBasePresenter<ForgetPwdView> {

    /**
     * 获取验证码
     * @param mobile
     * @param mFromChange 是否来自修改
     */
    void requestCode(String mobile, boolean mFromChange);

    /**
     * 重置密码
     * @param mobile
     * @param code
     */
    void requestResetPwd(String mobile,String code, String password, boolean mFromChange);
}
