/*
 * View contract for the sign-in screen, which receives the sign-up result type on success.
 */
package com.m1248.android.partner.mvp.sigin;

import com.m1248.android.partner.api.result.SignUpResult;
import com.m1248.android.partner.base.mvp.MBaseView;

public interface SignInView extends MBaseView {

    /**
     * 登录成功
     * @param data
     */
    void executeSignInSuccess(SignUpResult data);
}
