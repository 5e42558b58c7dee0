/*
 * Handles registration. requestCode sends a verification code to a new mobile number, and
 * requestSignUp submits the number, code and password, then signs the user in directly from the
 * registration reply. Empty fields are caught locally with a toast and focus on the field, with no
 * network call. The code request is sent without an access token and rotates text and voice
 * delivery over three region values, using a counter on this presenter. Callbacks act only while
 * the view is attached.
 */
package com.m1248.android.partner.mvp.sigin;

import android.text.TextUtils;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.BaseCallback;
import com.m1248.android.partner.api.response.GetRegCodeResultResponse;
import com.m1248.android.partner.api.response.SignUpResultResponse;
import com.m1248.android.partner.api.result.SignUpResult;
import com.midatia.common.kit.utils.TLog;

import retrofit2.Call;

public class SignUpPresenterImpl extends MvpBasePresenter<SignUpView>
        implements SignUpPresenter{

    private static final String TAG = "SignUp";
    /**
     * 获取验证码策略，第一次获取短信验证码，第二次获取语音验证码。第三次获取来自20的短信验证码，第四次获取来自20的语音验证码。第五次获取来自30的短信验证码，第六次获取来自30的语音验证码。第七次重复第一次行为
     */
    private int tryRequestCodeTime;

    /**
     * 请求获取验证码
     * @param mobile
     */
    @Override
    public void requestCode(String mobile) {
        final SignUpView view = getView();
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
            // Unlike the bind and reset code requests, no access token is passed here.
            call = api.verifySmsReg(mobile,codeType,codeRegionType);
            call.enqueue(new BaseCallback<GetRegCodeResultResponse>() {
                @Override
                public void onSuccess(GetRegCodeResultResponse result) {
                    if(isViewAttached()) {
                        view.executeRequestSuccess(result.getData());
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if(isViewAttached()) {
                        view.executeRequestCodeFailure(message);
                    }
                }
            });
            // Advances after queueing, whatever the reply. Six requests walk the counter from 0 to
            // 5; then 6 wraps to 0, so the seventh request goes as text with region 10.
            if(++tryRequestCodeTime>5){
                tryRequestCodeTime = 0;
            }
        }
    }

    /**
     * 注册
     *
     * @param mobile
     * @param smsCode
     * @param password
     */
    @Override
    public void requestSignUp(String mobile, String smsCode, String password) {
        final SignUpView view = getView();
        // Fields are checked in order: mobile, code, password. Only the first empty field is
        // reported and focused.
        if(TextUtils.isEmpty(mobile)){
            Application.showToastShort("请输入手机号");
            view.mobileFocus();
        }else if(TextUtils.isEmpty(smsCode)){
            Application.showToastShort("请输入短信验证码");
            view.codeFocus();
        }else if(TextUtils.isEmpty(password)){
            Application.showToastShort("请输入密码");
            view.passwordFocus();
        }else{
            view.showWaitDialog();
            ApiService api = view.createApiService();
            // The argument order here is mobile, password, code, which differs from this method's
            // parameter order.
            Call<SignUpResultResponse> call = api.signUp(mobile,password,smsCode);
            call.enqueue(new BaseCallback<SignUpResultResponse>() {
                @Override
                public void onSuccess(SignUpResultResponse result) {
                    if(isViewAttached()) {
                        SignUpResult data = result.getData();
                        // Success mirrors sign-in: the token, user, partner and apply status are
                        // saved and the session is marked signed in before the view is told.
                        Application.setAccessToken(data.getCurrentUser().getToken());
                        Application.setCurrentUser(data.getCurrentUser());
                        Application.setPartner(result.getData().getPartner());
                        Application.setApplyStatusWhenSignIn(result.getData().getPartner());
                        Application.signIn();
                        TLog.log("sign in server success.");
                        view.executeSignUpSuccess(result.getData());
                        view.hideWaitDialog();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if(isViewAttached()) {
                        // Failure both toasts the message and passes it to the view, then closes
                        // the dialog.
                        Application.showToastShort(message);
                        view.executeSignUpFailure(message);
                        view.hideWaitDialog();
                    }
                }
            });
        }
    }
}
