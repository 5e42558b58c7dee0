/*
 * Sends settlement payment requests over Retrofit and routes each outcome back to the
 * SettlementPayView. Each public method takes the current view and, except the WeChat one, shows a
 * loading state or wait dialog. It then builds the API client through the view, serializes the
 * order numbers with generateOrders, and enqueues the call with the access token and UID from
 * Application. Callbacks touch the view only while it is still attached, calling a success or
 * failure method and then hiding the dialog. No state is kept between calls.
 */
package com.m1248.android.partner.mvp.order;

import com.google.gson.Gson;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.api.ApiServiceClient;
import com.m1248.android.partner.api.BaseCallbackClient;
import com.m1248.android.partner.api.response.EmptyResultClientResponse;
import com.m1248.android.partner.api.response.GetPayCheckInfoResponse;
import com.m1248.android.partner.api.response.GetPayInfoResultResponse;

import retrofit2.Call;

public class SettlementPayPresenterImpl extends MvpBasePresenter<SettlementPayView> implements SettlementPayPresenter {

    @Override
    public void requestPayCheck(String[] payOrderNumbers) {
        // getView() is read before any attachment check, so these methods must be called while a
        // view is attached; the same reference is captured for the callbacks.
        final SettlementPayView view = getView();
        view.showLoading();
        ApiServiceClient apiService = view.createApiService(ApiServiceClient.class);
        Call<GetPayCheckInfoResponse> getPayCheckInfoResultResponseCall = apiService.getPayCheckInfo(generateOrders(payOrderNumbers),Application.getAccessToken(),Application.getUID());
        getPayCheckInfoResultResponseCall.enqueue(new BaseCallbackClient<GetPayCheckInfoResponse>() {
            @Override
            public void onSuccess(GetPayCheckInfoResponse result) {
                // Results that arrive after the view detaches are dropped; nothing else reacts to
                // them.
                if(isViewAttached()){
                    view.executeOnLoadInfo(result.getData());
                    view.showContent();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if(isViewAttached()){
                    // A failed check shows the error state with the server message and code
                    // instead of the content.
                    view.showError(msg,code);
                }
            }
        });
    }

    @Override
    public void requestPayLess(String[] payOrderNumbers, String password) {
        final SettlementPayView view = getView();
        view.showWaitDialog();
        ApiServiceClient apiService = view.createApiService(ApiServiceClient.class);
        // The password is sent along with the JSON order list for the less payment.
        Call<EmptyResultClientResponse> emptyResultClientResponseCall = apiService.payByLess(generateOrders(payOrderNumbers),
                password, Application.getAccessToken(), Application.getUID());
        emptyResultClientResponseCall.enqueue(new BaseCallbackClient<EmptyResultClientResponse>() {
            @Override
            public void onSuccess(EmptyResultClientResponse result) {
                if(isViewAttached()){
                    // Success or failure is reported to the view before the wait dialog is hidden,
                    // in every payment callback.
                    view.executeOnPayLessSuccess();
                    view.hideWaitDialog();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if(isViewAttached()){
                    view.executeOnPayLessFailure(msg);
                    view.hideWaitDialog();
                }
            }
        });
    }

    @Override
    public void requestPayByAliPay(String[] payOrderNumbers) {
        final SettlementPayView view = getView();
        view.showWaitDialog();
        ApiServiceClient apiService = view.createApiService(ApiServiceClient.class);
        Call<GetPayInfoResultResponse> getPayInfoResultResponseCall = apiService.payByAlipay(generateOrders(payOrderNumbers),
                Application.getAccessToken(), Application.getUID());
        getPayInfoResultResponseCall.enqueue(new BaseCallbackClient<GetPayInfoResultResponse>() {
            @Override
            public void onSuccess(GetPayInfoResultResponse result) {
                if(isViewAttached()){
                    // Only the info string inside the response data is handed to the view's Alipay
                    // handler.
                    view.executeOnGetPayInfoForAliPay(result.getData().getInfo());
                    view.hideWaitDialog();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if(isViewAttached()){
                    view.executeOnPayAlipayFailure(msg);
                    view.hideWaitDialog();
                }
            }
        });
    }

    @Override
    public void requestPayByWallet(String[] payOrderNumbers, String password) {
        final SettlementPayView view = getView();
        view.showWaitDialog();
        ApiServiceClient apiService = view.createApiService(ApiServiceClient.class);
        // Wallet payment calls payByBalance, also with the password.
        Call<EmptyResultClientResponse> emptyResultClientResponseCall = apiService.payByBalance(generateOrders(payOrderNumbers),
                password, Application.getAccessToken(), Application.getUID());
        emptyResultClientResponseCall.enqueue(new BaseCallbackClient<EmptyResultClientResponse>() {
            @Override
            public void onSuccess(EmptyResultClientResponse result) {
                if(isViewAttached()){
                    view.executeOnPayByWalletSuccess();
                    view.hideWaitDialog();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if(isViewAttached()){
                    view.executeOnPayWalletFailure(msg);
                    view.hideWaitDialog();
                }
            }
        });
    }

    @Override
    public void requestPayByWechat(String[] payOrderNumbers) {
        final SettlementPayView view = getView();
        ApiServiceClient apiService = view.createApiService(ApiServiceClient.class);
        // The fixed "partner" argument sits between the order list and the credentials.
        Call<GetPayInfoResultResponse> getPayInfoResultResponseCall = apiService.payByWechat(generateOrders(payOrderNumbers), "partner",
                Application.getAccessToken(), Application.getUID());
        getPayInfoResultResponseCall.enqueue(new BaseCallbackClient<GetPayInfoResultResponse>() {
            @Override
            public void onSuccess(GetPayInfoResultResponse result) {
                if(isViewAttached()){
                    view.executeOnGetPayInfoForWechat(result.getData().getInfo());
                    view.hideWaitDialog();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if(isViewAttached()){
                    view.executeOnPayWechatFailure(msg);
                    view.hideWaitDialog();
                }
            }
        });

    }

    /**
     * Gson serializes the array as a JSON array string, e.g. {"A1","B2"} becomes ["A1","B2"]; a
     * new Gson instance is built on each call.
     */
    private String generateOrders(String[] payOrderNumbers) {
        return new Gson().toJson(payOrderNumbers);
    }


}
