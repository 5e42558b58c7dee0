/*
 * Fetches a wholesale team's detail for the attached view. requestTeamDetail shows loading and
 * builds the client API from the view. It then sends both ids with the app's access token and user
 * id. When the asynchronous reply arrives, it either hands the data to the view and shows content,
 * or shows the error message with its code. Replies that arrive after the view has detached are
 * dropped.
 */
package com.m1248.android.partner.mvp.ph;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.api.ApiServiceClient;
import com.m1248.android.partner.api.BaseCallbackClient;
import com.m1248.android.partner.api.response.GetWholesaleTeamDetailResultResponse;

import retrofit2.Call;

public class WholesaleTeamDetailPresenterImpl extends MvpBasePresenter<WholesaleTeamDetailView>
        implements WholesaleTeamDetailPresenter{

    @Override
    public void requestTeamDetail(long id, long teamId) {
        WholesaleTeamDetailView view = getView();
        view.showLoading();
        ApiServiceClient api = view.createApiService(ApiServiceClient.class);
        Call<GetWholesaleTeamDetailResultResponse> call = api.getWholesaleTeamDetail(id,teamId, Application.getAccessToken(),Application.getUID());
        call.enqueue(new BaseCallbackClient<GetWholesaleTeamDetailResultResponse>() {
            @Override
            public void onSuccess(GetWholesaleTeamDetailResultResponse result) {
                if (isViewAttached()) {
                    // The detail is handed over before the view switches from loading to content.
                    view.executeOnLoadDetail(result.getData());
                    view.showContent();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (isViewAttached()) {
                    view.showError(message, code);
                }
            }
        });
    }
}
