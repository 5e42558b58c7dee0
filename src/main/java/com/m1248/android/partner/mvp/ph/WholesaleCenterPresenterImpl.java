/*
 * Loads wholesale center information through ApiServiceClient, the client API the view creates by
 * class, and passes both the access token and the uid from Application. The data goes to
 * WholesaleCenterView while it is attached, and no loading state surrounds the call. A failure
 * only passes the server message to Application.showToastShort. WholesaleListPresenterImpl makes
 * the same call.
 */
package com.m1248.android.partner.mvp.ph;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.api.ApiServiceClient;
import com.m1248.android.partner.api.BaseCallbackClient;
import com.m1248.android.partner.api.response.GetWholesaleCenterResultClientResponse;

import retrofit2.Call;

public class WholesaleCenterPresenterImpl extends MvpBasePresenter<WholesaleCenterView> implements WholesaleCenterPresenter {
    @Override
    public void requestInfo() {
        final WholesaleCenterView view = getView();

        ApiServiceClient api = view.createApiService(ApiServiceClient.class);
        Call<GetWholesaleCenterResultClientResponse> call = api.getWholesaleCenterInfo(Application.getAccessToken(), Application.getUID());
        call.enqueue(new BaseCallbackClient<GetWholesaleCenterResultClientResponse>() {
            @Override
            public void onSuccess(GetWholesaleCenterResultClientResponse result) {
                if(isViewAttached()) {
                    view.executeOnLoadInfo(result.getData());
                }
            }

            @Override
            public void onError(int code, String message) {
                if(isViewAttached()) {
                    Application.showToastShort(message);
                }
            }
        });
    }
}
