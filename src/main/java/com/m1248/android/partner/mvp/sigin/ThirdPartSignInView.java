/*
 * View contract for third-party sign-in, notified with the sign-in result on success.
 */
package com.m1248.android.partner.mvp.sigin;

import com.m1248.android.partner.api.result.SignUpResult;
import com.m1248.android.partner.base.mvp.MBaseView;

public interface ThirdPartSignInView extends MBaseView {

    /**
     * 登录成功
     * @param data
     */
    void executeSignUpSuccess(SignUpResult data);
}
