/*
 * Asks the server to create a deposit order for the signed-in user and reports the outcome to the
 * attached web view. A wait dialog is shown before the request is queued. It is hidden on success
 * and on error, but only while the view is still attached.
 */
package com.m1248.android.partner.mvp.web;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.BaseCallback;
import com.m1248.android.partner.api.response.CreateDepositOrderResponse;

import retrofit2.Call;

public class SimpleWebPresenterImpl extends MvpBasePresenter<SimpleWebView> implements SimpleWebPresenter {
    @Override
    public void requestCreateDepositOrder() {
        final SimpleWebView view = getView();
        ApiService api = view.createApiService();
        view.showWaitDialog();
        Call<CreateDepositOrderResponse> call = api.createDepositOrder(Application.getAccessToken());
        call.enqueue(new BaseCallback<CreateDepositOrderResponse>() {
            @Override
            public void onSuccess(CreateDepositOrderResponse result) throws Exception {
                // The view was captured when the request began, so this check keeps a detached
                // screen from being updated or having its dialog touched.
                if (isViewAttached()) {
                    view.executeOnCreateDepositOrderSuccess(result.getData().getOrder());
                    view.hideWaitDialog();
                }
            }

            @Override
            public void onError(int code, String message) {
                if(isViewAttached()){
                    Application.showToastShort(message);
                    view.hideWaitDialog();
                }
            }
        });
    }
}
