/*
 * Fetches the list screen's data with the same getWholesaleCenterInfo call and response type that
 * WholesaleCenterPresenterImpl uses, through the client API with the access token and uid from
 * Application. The result goes to WholesaleListView while it is attached. No loading state
 * surrounds the call, and a failure only passes the server message to Application.showToastShort.
 */
package com.m1248.android.partner.mvp.ph;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.api.ApiServiceClient;
import com.m1248.android.partner.api.BaseCallbackClient;
import com.m1248.android.partner.api.response.GetWholesaleCenterResultClientResponse;

import retrofit2.Call;

public class WholesaleListPresenterImpl extends MvpBasePresenter<WholesaleListView> implements WholesaleListPresenter {
    @Override
    public void requestInfo() {
        final  WholesaleListView view = getView();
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
