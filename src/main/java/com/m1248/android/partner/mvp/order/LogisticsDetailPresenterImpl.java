/*
 * Loads logistics detail for a tracking number with one asynchronous API call and moves the view
 * between loading, content and error states.
 */
package com.m1248.android.partner.mvp.order;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.api.ApiServiceClient;
import com.m1248.android.partner.api.BaseCallbackClient;
import com.m1248.android.partner.api.response.GetLogisticsDetailResultResponse;

import retrofit2.Call;

public class LogisticsDetailPresenterImpl extends MvpBasePresenter<LogisticsDetailView> implements LogisticsDetailPresenter {

    @Override
    public void requestLogisticsDetail(String number) {
        final LogisticsDetailView view = getView();
        view.showLoading();
        ApiServiceClient apiService = view.createApiService(ApiServiceClient.class);

        Call<GetLogisticsDetailResultResponse> call = apiService.getLogisDetail(number, Application.getAccessToken(), Application.getUID());
        call.enqueue(new BaseCallbackClient<GetLogisticsDetailResultResponse>() {
            @Override
            public void onSuccess(GetLogisticsDetailResultResponse repoResponse) {
                if (view != null && view.isAvailable()) {
                    view.executeOnLoadLogistics(repoResponse.getData());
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
}
