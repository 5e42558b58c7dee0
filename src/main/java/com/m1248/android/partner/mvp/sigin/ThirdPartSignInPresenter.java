/*
 * Presenter contract for signing in with a third-party OAuth access token and openid.
 */
package com.m1248.android.partner.mvp.sigin;

import com.m1248.android.partner.base.mvp.MBasePresenter;

public interface ThirdPartSignInPresenter extends MBasePresenter<ThirdPartSignInView> {

    /**
     * 微信已经创建过用户
     * @param accessToken
     * @param openid
     */
    void requestThirdBind(String accessToken, String openid);
}
