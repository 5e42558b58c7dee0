/*
 * View contract for the bind-mobile screen. It covers code-request start, success with the result
 * and a voice flag, code failure, and bind success. Bind failures are toasted by the presenter
 * rather than passed here.
 */
package com.m1248.android.partner.mvp.sigin;

import com.m1248.android.partner.api.result.GetRegCodeResult;
import com.m1248.android.partner.base.mvp.MBaseView;

public interface BindMobileView extends MBaseView {

    /**
     * 开始请求验证码
     */
    void startRequestingCode();

    /**
     * 成功获取验证码
     * @param data
     */
    void executeRequestSuccess(GetRegCodeResult data,boolean isV);

    /**
     * 获取验证码失败
     * @param message
     */
    void executeRequestCodeFailure(String message);

    /**
     * 绑定手机号成功
     */
    void executeOnBindSuccess();
}
