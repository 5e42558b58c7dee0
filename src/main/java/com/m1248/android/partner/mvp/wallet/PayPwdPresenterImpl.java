/*
 * Drives the verification step before a pay-password change. requestCode asks the server to send a
 * code to a mobile number, and requestVerifyCode submits the code the user typed. Both calls use
 * the view's ApiServiceClient with the access token and UID from Application. They answer through
 * the view only while it is available. One counter persists across calls, so each new code request
 * uses the next delivery type and channel.
 */
package com.m1248.android.partner.mvp.wallet;

import android.text.TextUtils;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.api.ApiServiceClient;
import com.m1248.android.partner.api.BaseCallbackClient;
import com.m1248.android.partner.api.response.GetRegResultResponse;
import com.m1248.android.partner.api.response.VerifyChangePwdCodeResultResponse;

import retrofit2.Call;

public class PayPwdPresenterImpl extends MvpBasePresenter<PayPwdView> implements PayPwdPresenter {
    /**
     * Index 0 to 5 of the type/channel pair for the next code request; starts at 0 and wraps after
     * 5.
     */
    private int tryRequestCodeTime;

    @Override
    public void requestCode(String mobile) {
        final PayPwdView view = getView();
        // An empty or null mobile returns before anything is sent, and the counter is left
        // unchanged.
        if (TextUtils.isEmpty(mobile)) return;
        ApiServiceClient api = view.createApiService(ApiServiceClient.class);
        String type = "text";
        String channel = "10";
        // Cases alternate "text" then "voice" within each channel: 0 gives text/10, 1 voice/10, 2
        // text/20, 3 voice/20, 4 text/30, 5 voice/30.
        switch (tryRequestCodeTime) {
            case 0:
                type = "text";
                channel = "10";
                break;
            case 1:
                type = "voice";
                channel = "10";
                break;
            case 2:
                type = "text";
                channel = "20";
                break;
            case 3:
                type = "voice";
                channel = "20";
                break;
            case 4:
                type = "text";
                channel = "30";
                break;
            case 5:
                type = "voice";
                channel = "30";
                break;
        }
        view.startRequestingCode();
        Call<GetRegResultResponse> call = api.getVerifyChangePayPwdSmsCode(mobile, type, channel, Application.getAccessToken(), Application.getUID());
        call.enqueue(new BaseCallbackClient<GetRegResultResponse>() {
            @Override
            public void onSuccess(GetRegResultResponse result) {
                if (view != null && view.isAvailable()) {
                    view.executeRequestSuccess(result.getData());
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null && view.isAvailable()) {
                    view.executeRequestCodeFailure(message);
                }
            }
        });
        // Advances after queuing, whatever the reply: after the request at index 5 the counter
        // becomes 6 and is reset to 0, so the seventh request uses text/10 again.
        if (++tryRequestCodeTime > 5) {
            tryRequestCodeTime = 0;
        }
    }

    @Override
    public void requestVerifyCode(String code) {
        final PayPwdView view = getView();
        // The dialog is hidden in both callbacks; on error the message is toasted whether or not
        // the view is still there.
        view.showWaitDialog();
        ApiServiceClient api = view.createApiService(ApiServiceClient.class);
        Call<VerifyChangePwdCodeResultResponse> call = api.verifyChangePayPwdCode(code, Application.getAccessToken(), Application.getUID());
        call.enqueue(new BaseCallbackClient<VerifyChangePwdCodeResultResponse>() {
            @Override
            public void onSuccess(VerifyChangePwdCodeResultResponse result) {
                if (view != null && view.isAvailable()) {
                    view.executeVerifyCode(result.getData());
                    view.hideWaitDialog();
                }
            }

            @Override
            public void onError(int code, String message) {
                Application.showToastShort(message);
                if (view != null && view.isAvailable()) {
                    view.hideWaitDialog();
                }
            }
        });
    }
}
