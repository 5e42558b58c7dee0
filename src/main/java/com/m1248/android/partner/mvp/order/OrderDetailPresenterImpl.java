/*
 * Runs each order-detail action as one asynchronous API call that carries the access token and
 * user id. Apart from the initial load, each action shows a wait dialog first. On success it calls
 * the matching view callback and then hides the dialog, and on failure it toasts the server
 * message and hides the dialog. View updates happen only while the view is available or attached,
 * so responses that arrive after the screen goes away are dropped. The payment methods differ
 * mainly in how the order reference is encoded into the request.
 */
package com.m1248.android.partner.mvp.order;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.api.ApiServiceClient;
import com.m1248.android.partner.api.BaseCallbackClient;
import com.m1248.android.partner.api.response.EmptyResultClientResponse;
import com.m1248.android.partner.api.response.GetOrderDetailResultResponse;
import com.m1248.android.partner.api.response.GetPayInfoResultResponse;

import org.json.JSONArray;

import retrofit2.Call;

public class OrderDetailPresenterImpl extends MvpBasePresenter<OrderDetailView> implements OrderDetailPresenter {
    @Override
    public void requestOrderDetail(boolean showEmpty, String orderNumber) {
        final OrderDetailView view = getView();
        ApiServiceClient apiService = view.createApiService(ApiServiceClient.class);
        if (showEmpty) {
            view.showLoading();
        }
        Call<GetOrderDetailResultResponse> call = apiService.getOrderDetail(orderNumber, Application.getAccessToken(), Application.getUID());
        call.enqueue(new BaseCallbackClient<GetOrderDetailResultResponse>() {
            @Override
            public void onSuccess(GetOrderDetailResultResponse repoResponse) {
                if (view != null && view.isAvailable()) {
                    view.executeOnLoadDetail(repoResponse.getData());
                    view.showContent();
                }
            }

            @Override
            public void onError(int code, String apiMsg) {
                if (view != null && view.isAvailable()) {
                    view.showError(apiMsg, code);
                }
            }
        });
    }

    @Override
    public void requestConfirmDelivery(String orderNumber, String password) {
        final OrderDetailView view = getView();
        ApiServiceClient apiService = view.createApiService(ApiServiceClient.class);
        view.showWaitDialog();
        Call<EmptyResultClientResponse> call = apiService.confirmDelivery(orderNumber, password, Application.getAccessToken(), Application.getUID());
        call.enqueue(new BaseCallbackClient<EmptyResultClientResponse>() {
            @Override
            public void onSuccess(EmptyResultClientResponse repoResponse) {
                if (view != null && view.isAvailable()) {
                    view.executeOnConfirmSuccess();
                    view.hideWaitDialog();
                }
            }

            @Override
            public void onError(int code, String apiMsg) {
                Application.showToastShort(apiMsg);
                if (view != null && view.isAvailable()) {
                    view.hideWaitDialog();
                }
            }
        });
    }


    @Override
    public void requestDeleteOrder(String orderNumber) {
        final OrderDetailView view = getView();
        ApiServiceClient apiService = view.createApiService(ApiServiceClient.class);
        view.showWaitDialog();
        Call<EmptyResultClientResponse> call = apiService.deleteOrder(orderNumber, Application.getAccessToken(), Application.getUID());
        call.enqueue(new BaseCallbackClient<EmptyResultClientResponse>() {
            @Override
            public void onSuccess(EmptyResultClientResponse repoResponse) {
                if (view != null && view.isAvailable()) {
                    view.executeOnDeleteSuccess();
                    view.hideWaitDialog();
                }
            }

            @Override
            public void onError(int code, String apiMsg) {
                Application.showToastShort(apiMsg);
                if (view != null && view.isAvailable()) {
                    view.hideWaitDialog();
                }
            }
        });
    }

    /**
     * Sends the reason id unchanged to closeOrder; on success executeOnCancelSuccess runs before
     * the dialog closes.
     */
    public void requestCancelOrder(String orderNumber, int reason) {
        final OrderDetailView view = getView();
        ApiServiceClient apiService = view.createApiService(ApiServiceClient.class);
        view.showWaitDialog();
        Call<EmptyResultClientResponse> call = apiService.closeOrder(orderNumber, reason, Application.getAccessToken(), Application.getUID());
        call.enqueue(new BaseCallbackClient<EmptyResultClientResponse>() {
            @Override
            public void onSuccess(EmptyResultClientResponse repoResponse) {
                if (view != null && view.isAvailable()) {
                    view.executeOnCancelSuccess();
                    view.hideWaitDialog();
                }
            }

            @Override
            public void onError(int code, String apiMsg) {
                Application.showToastShort(apiMsg);
                if (view != null && view.isAvailable()) {
                    view.hideWaitDialog();
                }
            }
        });
    }


    /**
     * Wraps the single order number in bare square brackets, so 123 becomes [123]. The info string
     * from the response's data goes to the AliPay callback.
     */
    public void requestPayByAliPay(String orderNumber) {
        final OrderDetailView view = getView();
        view.showWaitDialog();
        ApiServiceClient apiService = view.createApiService(ApiServiceClient.class);
        Call<GetPayInfoResultResponse> call = apiService.payByAlipay("[" + orderNumber + "]", Application.getAccessToken(), Application.getUID());
        call.enqueue(new BaseCallbackClient<GetPayInfoResultResponse>() {
            @Override
            public void onSuccess(GetPayInfoResultResponse repoResponse) {
                if (view != null && view.isAvailable()) {
                    view.executeOnGetPayInfoForAliPay(repoResponse.getData().getInfo());
                    view.hideWaitDialog();
                }
            }

            @Override
            public void onError(int code, String apiMsg) {
                Application.showToastShort(apiMsg);
                if (view != null && view.isAvailable()) {
                    view.hideWaitDialog();
                }
            }
        });
    }

    /**
     * Uses the same bracket wrapping as the AliPay request and adds the fixed value partner. The
     * returned info goes to the WeChat callback.
     */
    public void requestPayByWechat(String orderNumber) {
        final OrderDetailView view = getView();
        view.showWaitDialog();
        ApiServiceClient apiService = view.createApiService(ApiServiceClient.class);
        Call<GetPayInfoResultResponse> call = apiService.payByWechat("[" + orderNumber + "]", "partner", Application.getAccessToken(), Application.getUID());
        call.enqueue(new BaseCallbackClient<GetPayInfoResultResponse>() {
            @Override
            public void onSuccess(GetPayInfoResultResponse repoResponse) {
                if (view != null && view.isAvailable()) {
                    view.executeOnGetPayInfoForWechat(repoResponse.getData().getInfo());
                    view.hideWaitDialog();
                }
            }

            @Override
            public void onError(int code, String apiMsg) {
                Application.showToastShort(apiMsg);
                if (view != null && view.isAvailable()) {
                    view.hideWaitDialog();
                }
            }
        });
    }

    @Override
    public void requestPayByWallet(String ordersJson, String password) {
        final OrderDetailView view = getView();
        view.showWaitDialog();
        ApiServiceClient apiService = view.createApiService(ApiServiceClient.class);
        Call<EmptyResultClientResponse> call = apiService.payByBalance(new JSONArray().put(ordersJson).toString(), password, Application.getAccessToken(), Application.getUID());
        call.enqueue(new BaseCallbackClient<EmptyResultClientResponse>() {
            @Override
            public void onSuccess(EmptyResultClientResponse repoResponse) {
                if (view != null && view.isAvailable()) {
                    view.executeOnPayByWalletSuccess();
                    view.hideWaitDialog();
                }
            }

            @Override
            public void onError(int code, String apiMsg) {
                Application.showToastShort(apiMsg);
                if (view != null && view.isAvailable()) {
                    view.hideWaitDialog();
                }
            }
        });
    }

    @Override
    public void requestPayByLess(String ordersJson, String password) {
        final OrderDetailView view = getView();
        view.showWaitDialog();
        ApiServiceClient apiService = view.createApiService(ApiServiceClient.class);
        Call<EmptyResultClientResponse> call = apiService.payByLess(new JSONArray().put(ordersJson).toString(), password, Application.getAccessToken(), Application.getUID());
        call.enqueue(new BaseCallbackClient<EmptyResultClientResponse>() {
            @Override
            public void onSuccess(EmptyResultClientResponse repoResponse) {
                if (isViewAttached()) {
                    view.executeOnPayLessSuccess();
                    view.hideWaitDialog();
                }
            }

            @Override
            public void onError(int code, String apiMsg) {
                if (isViewAttached()) {
                    Application.showToastShort(apiMsg);
                    view.hideWaitDialog();
                }
            }
        });
    }
}
