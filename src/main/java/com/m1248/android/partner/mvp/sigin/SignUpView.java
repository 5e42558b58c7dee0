/*
 * View contract for registration. It has focus hooks for the mobile, code and password inputs the
 * presenter checks, plus callbacks for code-request start, success and failure. Sign-up success
 * delivers the same result type that sign-in uses, and sign-up failure delivers the server
 * message.
 */
package com.m1248.android.partner.mvp.sigin;

import com.m1248.android.partner.api.result.GetRegCodeResult;
import com.m1248.android.partner.api.result.SignUpResult;
import com.m1248.android.partner.base.mvp.MBaseView;

public interface SignUpView extends MBaseView {

    /**
     * 密码不对
     */
    void passwordFocus();

    /**
     * 验证码不对
     */
    void codeFocus();

    /**
     * 手机号不对
     */
    void mobileFocus();

    /**
     * 开始请求验证码
     */
    void startRequestingCode();

    /**
     * 成功获取验证码
     * @param data
     */
    void executeRequestSuccess(GetRegCodeResult data);

    /**
     * 成功注册
     * @param data
     */
    void executeSignUpSuccess(SignUpResult data);

    /**
     * 注册失败
     * @param message
     */
    void executeSignUpFailure(String message);

    /**
     * 获取验证码失败
     * @param message
     */
    void executeRequestCodeFailure(String message);
}
