/*
 * Loads the Me screen's profile and wholesale deposit data through two separate requests.
 * requestMeInfo goes through ApiService and also stores the partner on Application;
 * requestDepositInfo goes through ApiServiceClient with the access token and UID and passes the
 * result straight to the view. The two calls share no state here and can be made in either order.
 */
package com.m1248.android.partner.mvp.main;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.ApiServiceClient;
import com.m1248.android.partner.api.BaseCallback;
import com.m1248.android.partner.api.BaseCallbackClient;
import com.m1248.android.partner.api.response.GetMeInfoResultResponse;
import com.m1248.android.partner.api.response.GetWholesaleCenterResultClientResponse;

import retrofit2.Call;

public class MePresenterImpl extends MvpBasePresenter<MeView> implements MePresenter {
    @Override
    public void requestMeInfo() {
        if (!isViewAttached()) return;
        final MeView view = getView();
        ApiService client = view.createApiService();
        Call<GetMeInfoResultResponse> call = client.getMeInfo(Application.getAccessToken(), "");
        call.enqueue(new BaseCallback<GetMeInfoResultResponse>() {
            @Override
            public void onSuccess(GetMeInfoResultResponse result) throws Exception {
                if (isViewAttached()) {
                    // The partner is saved app-wide before the view is updated, so it is already
                    // set if the view reads it during executeOnLoadMeInfo.
                    Application.setPartner(result.getData().getPartner());
                    view.executeOnLoadMeInfo(result.getData());
                }
            }

            @Override
            public void onError(int errCode, String errMessage) {
                // Failures are dropped silently here, unlike requestDepositInfo, which shows the
                // error message as a toast.
                if (!isViewAttached()) return;
            }
        });
    }

    @Override
    public void requestDepositInfo() {
        final MeView view = getView();
        ApiServiceClient client = view.createApiService(ApiServiceClient.class);
        // Both the access token and the user ID are sent; the response is the client variant, read
        // through BaseCallbackClient.
        Call<GetWholesaleCenterResultClientResponse> call = client.getWholesaleCenterInfo(Application.getAccessToken(), Application.getUID());
        call.enqueue(new BaseCallbackClient<GetWholesaleCenterResultClientResponse>() {
            @Override
            public void onSuccess(GetWholesaleCenterResultClientResponse resp) {
                if (isViewAttached()) {
                    view.executeOnDepositInfo(resp.getData());
                }
            }

            @Override
            public void onError(int errCode, String errMessage) {
                if (isViewAttached()) {
                    Application.showToastShort(errMessage);
                }
            }
        });
    }
}
