/*
 * Signs a user in with mobile and password. It shows a wait dialog and sends the credentials. On
 * success it stores the returned token, user, partner and apply status in the Application, marks
 * the session signed in, and then notifies the view. On error it toasts the server message. Both
 * outcomes hide the dialog, but only while the view is attached; a reply after detaching changes
 * nothing, not even the stored session.
 */
package com.m1248.android.partner.mvp.sigin;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.BaseCallback;
import com.m1248.android.partner.api.response.SignUpResultResponse;
import com.midatia.common.kit.utils.TLog;

import retrofit2.Call;

public class SignInPresenterImpl extends MvpBasePresenter<SignInView>
        implements SignInPresenter {

    private static final String TAG = "SignIn";
    /**
     * 登录
     * @param mobile
     * @param password
     */
    @Override
    public void requestSignIn(String mobile, String password) {
        final SignInView view = getView();
        view.showWaitDialog("正在登录...");
        ApiService api = view.createApiService();
        Call<SignUpResultResponse> call = api.signIn(mobile,password);
        call.enqueue(new BaseCallback<SignUpResultResponse>() {
            @Override
            public void onSuccess(SignUpResultResponse result) {
                if(isViewAttached()) {
                    // The token and user are stored ahead of signIn(), so the session state is
                    // complete before the view reacts.
                    Application.setAccessToken(result.getData().getCurrentUser().getToken());
                    Application.setCurrentUser(result.getData().getCurrentUser());
                    Application.setPartner(result.getData().getPartner());
                    Application.setApplyStatusWhenSignIn(result.getData().getPartner());
                    Application.signIn();
                    TLog.log(TAG,"sign in server success.");
                    view.executeSignInSuccess(result.getData());
                    view.hideWaitDialog();
                }
            }

            @Override
            public void onError(int code, String message) {
                if(isViewAttached()) {
                    Application.showToastShort(message);
                    view.hideWaitDialog();
                }
            }
        });
    }
}
