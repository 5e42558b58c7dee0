/*
 * Loads one wholesale information entry by id from the client API, sending the access token and
 * uid from Application, and moves WholesaleInfoDetailView through loading, content and error
 * states. Loading is shown first. On success the detail is handed over before the content is
 * revealed; on failure showError receives the server message and code. Nothing touches the view
 * after it detaches.
 */
package com.m1248.android.partner.mvp.ph;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.api.ApiServiceClient;
import com.m1248.android.partner.api.BaseCallbackClient;
import com.m1248.android.partner.api.response.GetWholesaleInfoDetailResultResponse;

import retrofit2.Call;

public class WholesaleInfoDetailPresenterImpl extends MvpBasePresenter<WholesaleInfoDetailView> implements WholesaleInfoDetailPresenter {
    @Override
    public void requestDetail(long id) {
        final WholesaleInfoDetailView view = getView();
        view.showLoading();
        ApiServiceClient api = view.createApiService(ApiServiceClient.class);
        Call<GetWholesaleInfoDetailResultResponse> call = api.getWholesaleInfoDetail(id, Application.getAccessToken(), Application.getUID());
        call.enqueue(new BaseCallbackClient<GetWholesaleInfoDetailResultResponse>() {
            @Override
            public void onSuccess(GetWholesaleInfoDetailResultResponse result) {
                if(isViewAttached()) {
                    view.executeOnLoadDetail(result.getData());
                    view.showContent();
                }
            }

            @Override
            public void onError(int code, String message) {
                if(isViewAttached()) {
                    view.showError(message, code);
                }
            }
        });
    }
}
