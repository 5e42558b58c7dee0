/*
 * Signs in through a third-party OAuth login. The access token and openid from that provider are
 * sent to the server, which replies with the same result type as password sign-in. On success the
 * token, user, partner and apply status are saved to the Application, the session is marked signed
 * in, and the view is told. On error the dialog closes and the message is toasted. Nothing happens
 * if the view has detached by the time the reply arrives.
 */
package com.m1248.android.partner.mvp.sigin;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.BaseCallback;
import com.m1248.android.partner.api.response.SignUpResultResponse;
import com.m1248.android.partner.api.result.SignUpResult;

import retrofit2.Call;

public class ThirdPartSignInPresenterImpl extends MvpBasePresenter<ThirdPartSignInView>
        implements ThirdPartSignInPresenter{

    /**
     * 微信已经创建过用户
     *
     * @param accessToken
     * @param openid
     */
    @Override
    public void requestThirdBind(String accessToken, String openid) {
        final ThirdPartSignInView view = getView();
        ApiService api = view.createApiService();
        view.showWaitDialog();
        // These parameters are the provider's credentials, not the app's own access token, which
        // is set only from the reply.
        Call<SignUpResultResponse> call = api.wechatOauth(accessToken,openid);
        call.enqueue(new BaseCallback<SignUpResultResponse>() {
            @Override
            public void onSuccess(SignUpResultResponse result) throws Exception {
                if(isViewAttached()) {
                    SignUpResult data = result.getData();
                    Application.setAccessToken(data.getCurrentUser().getToken());
                    Application.setCurrentUser(data.getCurrentUser());
                    Application.setPartner(result.getData().getPartner());
                    Application.setApplyStatusWhenSignIn(result.getData().getPartner());
                    Application.signIn();
                    view.executeSignUpSuccess(result.getData());
                    view.hideWaitDialog();
                }
            }

            @Override
            public void onError(int code, String message) {
                if(isViewAttached()) {
                    // The error path hides the dialog before toasting, while the success path
                    // notifies the view first and hides the dialog last.
                    view.hideWaitDialog();
                    Application.showToastShort(message);
                }
            }
        });
    }
}
