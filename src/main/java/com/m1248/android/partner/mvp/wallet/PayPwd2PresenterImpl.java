/*
 * Sends a pay-password change to the server and reports the outcome to the attached PayPwd2View.
 * The view supplies the ApiServiceClient and shows a wait dialog while the call runs. The request
 * carries the access token and UID held by Application. The callback touches the view only while
 * it is non-null and still available.
 */
package com.m1248.android.partner.mvp.wallet;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.api.ApiServiceClient;
import com.m1248.android.partner.api.BaseCallbackClient;
import com.m1248.android.partner.api.response.EmptyResultClientResponse;

import retrofit2.Call;

public class PayPwd2PresenterImpl extends MvpBasePresenter<PayPwd2View> implements PayPwd2Presenter {
    @Override
    public void requestChangePayPwd(String pay, String confirm) {
        final PayPwd2View view = getView();
        ApiServiceClient api = view.createApiService(ApiServiceClient.class);
        view.showWaitDialog();
        Call<EmptyResultClientResponse> call = api.changePayPwd(pay, confirm, Application.getAccessToken(), Application.getUID());
        call.enqueue(new BaseCallbackClient<EmptyResultClientResponse>() {
            @Override
            public void onSuccess(EmptyResultClientResponse result) {
                if (view != null && view.isAvailable()) {
                    // Success is reported before the dialog is hidden, so the view reacts while
                    // the dialog is still up.
                    view.executeOnChangeSuccess();
                    view.hideWaitDialog();
                }
            }

            @Override
            public void onError(int code, String message) {
                // The toast goes through Application, so it shows even after the view is gone;
                // only hiding the dialog needs the view.
                Application.showToastShort(message);
                if (view != null && view.isAvailable()) {
                    view.hideWaitDialog();
                }
            }
        });
    }
}
