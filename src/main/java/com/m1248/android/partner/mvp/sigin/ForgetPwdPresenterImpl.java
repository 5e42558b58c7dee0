/*
 * Drives password recovery. requestCode sends a verification code to a mobile number, and
 * requestResetPwd submits the number, code and new password. Empty fields are rejected locally
 * with a toast and focus on the offending input, without any network call. A boolean from the
 * caller selects between two server flows for both steps: it picks which code endpoint is called
 * and which numeric mode is sent with the reset. Code requests cycle text and voice delivery over
 * three region values through a counter on this presenter.
 */
package com.m1248.android.partner.mvp.sigin;

import android.text.TextUtils;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.BaseCallback;
import com.m1248.android.partner.api.response.EmptyResultResponse;
import com.m1248.android.partner.api.response.GetRegCodeResultResponse;

import retrofit2.Call;

public class ForgetPwdPresenterImpl extends MvpBasePresenter<ForgetPwdView>
        implements ForgetPwdPresenter{

    /**
     * Rotation step from 0 to 5, shared by both flows on this instance. Attempts with an empty
     * number do not advance it.
     */
    private int tryRequestCodeTime;
    /**
     * 获取验证码
     *
     * @param mobile
     */
    @Override
    public void requestCode(String mobile, boolean mFromChange) {
        final ForgetPwdView view = getView();
        if(TextUtils.isEmpty(mobile)) {
            Application.showToastShort("请输入手机号");
            view.mobileFocus();
        }else{
            ApiService api = view.createApiService();
            Call<GetRegCodeResultResponse> call;
            //验证码获取策略，第一次获取短信验证码，第二次获取语音验证码。第三次获取来自20的短信验证码，第四次获取来自20的语音验证码。
            //第五次获取来自30的短信验证码，第六次获取来自30的语音验证码。第七次重复第一次行为
            String codeType = "text";
            String codeRegionType = "10";
            // Counter 0 gives text/10, 1 gives voice/10, 2 gives text/20, 3 gives voice/20, 4
            // gives text/30 and 5 gives voice/30.
            switch (tryRequestCodeTime){
                case 0:
                    //短信验证码10区
                    codeType = "text";
                    codeRegionType = "10";
                    break;
                case 1:
                    //语音验证码10区
                    codeType = "voice";
                    codeRegionType = "10";
                    break;
                case 2:
                    //短信验证码20区
                    codeType = "text";
                    codeRegionType = "20";
                    break;
                case 3:
                    //语音验证码20区
                    codeType = "voice";
                    codeRegionType = "20";
                    break;
                case 4:
                    //短信验证码30区
                    codeType = "text";
                    codeRegionType = "30";
                    break;
                case 5:
                    //语音验证码30区
                    codeType = "voice";
                    codeRegionType = "30";
                    break;
            }
            view.startRequestingCode();
            // False calls findPwdResetGetCode and true calls findPwdGetCode. Either way, the
            // counter advances the same way.
            if(!mFromChange) {
                call = api.findPwdResetGetCode(mobile,codeType,codeRegionType, Application.getAccessToken());
            }else{
                call = api.findPwdGetCode(mobile,codeType,codeRegionType, Application.getAccessToken());
            }
            call.enqueue(new BaseCallback<GetRegCodeResultResponse>() {
                @Override
                public void onSuccess(GetRegCodeResultResponse result) {
                    if(view != null && view.isAvailable()) {
                        view.executeRequestSuccess(result.getData());
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if(view != null && view.isAvailable()) {
                        view.executeRequestCodeFailure(message);
                    }
                }
            });
            // Advanced after the request is queued, whatever its outcome. After six requests the
            // counter reaches 5; the sixth request increments it to 6, which wraps to 0, so the
            // seventh goes as text with region 10.
            if(++tryRequestCodeTime>5){
                tryRequestCodeTime = 0;
            }
        }
    }

    /**
     * 重置密码
     *
     * @param mobile
     * @param code
     * @param password
     * @param mFromChange
     */
    @Override
    public void requestResetPwd(String mobile, String code, String password, boolean mFromChange) {
        final ForgetPwdView view = getView();
        // Fields are checked in order: mobile, code, password. With both mobile and code empty,
        // only the mobile prompt appears.
        if(TextUtils.isEmpty(mobile)) {
            Application.showToastShort("请输入手机号");
            view.mobileFocus();
        }else if(TextUtils.isEmpty(code)){
            Application.showToastShort("请输入短信验证码");
            view.codeFocus();
        }else if(TextUtils.isEmpty(password)){
            Application.showToastShort("请设置新密码");
            view.passwordFocus();
        }else{
            view.showWaitDialog();
            ApiService api = view.createApiService();
            Call<EmptyResultResponse> call = api
                    .findPwdReset(mobile,password,code,mFromChange?20:10, Application.getAccessToken());
            call.enqueue(new BaseCallback<EmptyResultResponse>() {
                @Override
                public void onSuccess(EmptyResultResponse result) {
                    if(view != null && view.isAvailable()) {
                        view.executeResetSuccess();
                        view.hideWaitDialog();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if(view != null && view.isAvailable()) {
                        // Failure passes the server message to the view. In both branches the
                        // dialog is hidden after the result callback.
                        view.executeResetFailure(message);
                        view.hideWaitDialog();
                    }
                }
            });
        }
    }
}
