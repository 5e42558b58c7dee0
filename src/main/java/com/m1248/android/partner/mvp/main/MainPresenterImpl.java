/*
 * Fetches two pieces of app-wide state for the main screen and stores them on Application rather
 * than passing them to the view. requestPartnerStatus uses ApiService with the access token;
 * requestCancelOrderReasons uses ApiServiceClient and sends no token. Each result is saved only
 * while the view is attached, and neither error callback does anything.
 */
package com.m1248.android.partner.mvp.main;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.ApiServiceClient;
import com.m1248.android.partner.api.BaseCallback;
import com.m1248.android.partner.api.BaseCallbackClient;
import com.m1248.android.partner.api.response.GetCloseOrderReasonResultResponse;
import com.m1248.android.partner.api.response.GetPartnerStatusResultResponse;

import java.util.Map;

import retrofit2.Call;

public class MainPresenterImpl extends MvpBasePresenter<MainView>
        implements MainPresenter{


    /**
     * Skipped entirely when no access token is held; in that case this method does not touch the
     * stored apply status.
     */
    @Override
    public void requestPartnerStatus() {
        if (!isViewAttached()) return;
        final MainView view = getView();
        if (Application.hasAccessToken()) {
            ApiService client = view.createApiService();
            Call<GetPartnerStatusResultResponse> call = client.getPartnerStatus(Application.getAccessToken());
            call.enqueue(new BaseCallback<GetPartnerStatusResultResponse>() {
                @Override
                public void onSuccess(GetPartnerStatusResultResponse result) throws Exception {
                    if (isViewAttached()) {
                        Application.setApplyStatus(result.getData().getApplyStatus());
                    }
                }

                @Override
                public void onError(int errCode, String errMessage) {
                    if (!isViewAttached()) return;
                }

            });
        }
    }

    @Override
    public void requestCancelOrderReasons() {
        final MainView view = getView();
        // The client type is passed explicitly here, which selects the ApiServiceClient interface
        // instead of the ApiService returned by createApiService().
        ApiServiceClient client = view.createApiService(ApiServiceClient.class);
        Call<GetCloseOrderReasonResultResponse> call = client.getOrderCloseReasons();
        call.enqueue(new BaseCallbackClient<GetCloseOrderReasonResultResponse>() {
            @Override
            public void onSuccess(GetCloseOrderReasonResultResponse result) {
                if (isViewAttached()) {
                    Map<String, String> reasons = result.getData().getReasons();
                    // The reasons map is stored on Application, not handed to the view; MainView
                    // declares no method that could receive it.
                    Application.setCloseOrderReasons(reasons);
                }
            }

            @Override
            public void onError(int errCode, String errMessage) {

            }

        });
    }

}
