/*
 * Presenter contract for signing in with a mobile number and password through a SignInView.
 */
package com.m1248.android.partner.mvp.sigin;

import com.m1248.android.partner.base.mvp.MBasePresenter;

public interface SignInPresenter extends MBasePresenter<SignInView> {

    /**
     * 登录
     * @param mobile
     * @param password
     */
    void requestSignIn(String mobile, String password);
}
