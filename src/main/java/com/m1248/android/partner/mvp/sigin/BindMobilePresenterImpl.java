/*
 * Drives the bind-mobile screen. requestCode asks the server to send a verification code to a
 * number, and requestBindMobile submits the number, code and password to attach the mobile to the
 * signed-in account. Both build the API from the view, pass the app's access token, and report
 * back only while the view is still available. Code requests rotate between text and voice
 * delivery across three region values. A counter kept on this presenter instance drives the
 * rotation, so repeated requests change how the code is sent.
 */
package com.m1248.android.partner.mvp.sigin;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.BaseCallback;
import com.m1248.android.partner.api.response.EmptyResultResponse;
import com.m1248.android.partner.api.response.GetRegCodeResultResponse;
import com.m1248.android.partner.model.User;

import retrofit2.Call;

public class BindMobilePresenterImpl extends MvpBasePresenter<BindMobileView>
        implements BindMobilePresenter{

    /**
     * Step in the six-step rotation, from 0 to 5. Only normal (non-forced-voice) requests advance
     * it, and requestBindMobile never resets it.
     */
    private int tryRequestCodeTime;

    @Override
    public void requestCode(String mobile) {
        // The single-argument form always takes the rotation path and never forces voice.
        requestCode(mobile,false);
    }

    /**
     * 获取验证码
     *
     * @param mobile
     */
    @Override
    public void requestCode(String mobile, boolean useVoice) {
        final BindMobileView view = getView();
        ApiService api = view.createApiService();
        Call<GetRegCodeResultResponse> call;
        //验证码获取策略，第一次获取短信验证码，第二次获取语音验证码。第三次获取来自20的短信验证码，第四次获取来自20的语音验证码。
        //第五次获取来自30的短信验证码，第六次获取来自30的语音验证码。第七次重复第一次行为
        String codeType = "text";
        String codeRegionType = "10";
        // Counter 0 gives text/10, 1 gives voice/10, 2 gives text/20, 3 gives voice/20, 4 gives
        // text/30 and 5 gives voice/30.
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
        // A forced voice request always goes out as voice with region 10 and leaves the counter
        // alone. For example, with the counter at 2 it sends voice/10, and the next normal request
        // still sends text/20.
        if(useVoice){
            codeType = "voice";
            codeRegionType = "10";
        }else{
            // The counter advances before the call is sent and wraps from 5 back to 0, since 5
            // increments to 6, which exceeds 5. So the seventh normal request repeats the first.
            if(++tryRequestCodeTime>5){
                tryRequestCodeTime = 0;
            }
        }
        // Captured as a final flag so the callback reports the delivery type that was actually
        // requested.
        final boolean isV = "voice".equals(codeType);
        view.startRequestingCode();
        call = api.getBindCode(mobile,codeType,codeRegionType, Application.getAccessToken());
        call.enqueue(new BaseCallback<GetRegCodeResultResponse>() {
            @Override
            public void onSuccess(GetRegCodeResultResponse result) {
                if(view != null && view.isAvailable()) {
                    view.executeRequestSuccess(result.getData(), isV);
                }
            }

            @Override
            public void onError(int code, String message) {
                if(view != null && view.isAvailable()) {
                    view.executeRequestCodeFailure(message);
                }
            }
        });
    }

    /**
     * 绑定手机号
     *
     * @param mobile
     * @param code
     * @param password
     */
    @Override
    public void requestBindMobile(final String mobile, String code, String password) {
        final BindMobileView view = getView();
        ApiService api = view.createApiService();
        view.showWaitDialog();
        Call<EmptyResultResponse> call = api
                .bindMobile(mobile,password,code,Application.getAccessToken());
        call.enqueue(new BaseCallback<EmptyResultResponse>() {
            @Override
            public void onSuccess(EmptyResultResponse result) {
                if(view != null && view.isAvailable()){
                    // The cached current user gets the new mobile and is stored back before the
                    // view is notified.
                    User u = Application.getCurrentUser();
                    u.setMobile(mobile);
                    Application.setCurrentUser(u);
                    view.executeOnBindSuccess();
                    view.hideWaitDialog();
                }
            }

            @Override
            public void onError(int code, String message) {
                if(view != null && view.isAvailable()) {
                    // Failure only hides the dialog and toasts the server message; the view has no
                    // dedicated bind-failure callback.
                    view.hideWaitDialog();
                    Application.showToastShort(message);
                }
            }
        });
    }

}
