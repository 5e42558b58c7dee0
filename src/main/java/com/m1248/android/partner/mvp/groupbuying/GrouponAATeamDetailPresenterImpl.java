/*
 * Loads a groupon AA team detail by id and moves the view through loading, then either the data
 * plus content or an error message and code. It calls getGrouponAATeamDetail, while
 * GroupBuyingTeamDetailPresenterImplV2 calls getGroupBuyingTeamDetailV2, yet both return the same
 * response type. Results reach the view only if the captured view is non-null and isAvailable when
 * the asynchronous callback fires.
 */
package com.m1248.android.partner.mvp.groupbuying;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.BaseCallback;
import com.m1248.android.partner.api.response.GetGrouponAATeamDetailResultResponse;

import retrofit2.Call;

public class GrouponAATeamDetailPresenterImpl extends MvpBasePresenter<GrouponAATeamDetailView> implements GrouponAATeamDetailPresenter {
    @Override
    public void requestGrouponAATeamDetail(long id) {
        // A view must be attached, because it is used before the request is even sent.
        final GrouponAATeamDetailView view = getView();
        view.showLoading();
        ApiService api = view.createApiService();
        Call<GetGrouponAATeamDetailResultResponse> call = api.getGrouponAATeamDetail(id, Application.getAccessToken());
        call.enqueue(new BaseCallback<GetGrouponAATeamDetailResultResponse>() {
            @Override
            public void onSuccess(GetGrouponAATeamDetailResultResponse result) {
                if (view != null && view.isAvailable()) {
                    view.executeOnLoadDetail(result.getData());
                    view.showContent();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null && view.isAvailable()) {
                    view.showError(message, code);
                }
            }
        });
    }

    @Override
    public void requestCancelOrder(String orderNumber, int reason) {

    }
}
