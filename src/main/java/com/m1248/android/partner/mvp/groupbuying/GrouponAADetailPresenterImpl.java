/*
 * Loads a groupon AA detail by id through the view's ApiService with the application access token,
 * showing loading first. On success the view gets the data and then shows content. On error it
 * shows the server message and code. Both callbacks act only if the view captured at request time
 * is non-null and reports isAvailable.
 */
package com.m1248.android.partner.mvp.groupbuying;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.BaseCallback;
import com.m1248.android.partner.api.response.GetGrouponAADetailResultResponse;

import retrofit2.Call;

public class GrouponAADetailPresenterImpl extends MvpBasePresenter<GrouponAADetailView> implements GrouponAADetailPresenter {
    @Override
    public void requestGrouponAADetail(long id) {
        // A view must already be attached when this runs, since it is used immediately.
        final GrouponAADetailView view = getView();
        view.showLoading();
        ApiService api = view.createApiService();
        Call<GetGrouponAADetailResultResponse> call = api.getGrouponAADetail(id, Application.getAccessToken());
        call.enqueue(new BaseCallback<GetGrouponAADetailResultResponse>() {
            @Override
            public void onSuccess(GetGrouponAADetailResultResponse result) {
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
}
