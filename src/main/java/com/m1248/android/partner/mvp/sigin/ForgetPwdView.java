/*
 * View contract for password recovery. It has focus hooks for the three inputs the presenter
 * validates, plus callbacks for code-request start, success and failure, and reset success and
 * failure. The presenter toasts validation messages itself, so the focus hooks carry no message.
 */
package com.m1248.android.partner.mvp.sigin;

import com.m1248.android.partner.api.result.GetRegCodeResult;
import com.m1248.android.partner.base.mvp.MBaseView;

public interface ForgetPwdView extends MBaseView {

    /**
     * 密码有问题
     */
    void passwordFocus();

    /**
     * 验证码有问题
     */
    void codeFocus();

    /**
     * 手机号有问题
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
     * 获取验证码失败
     * @param message
     */
    void executeRequestCodeFailure(String message);

    /**
     * 重置密码成功
     */
    void executeResetSuccess();
    /**
     * 重置密码失败
     * @param message
     */
    void executeResetFailure(String message);
}
