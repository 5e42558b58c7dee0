/*
 * Drives a detail screen with two independent API calls, each using the view-supplied ApiService
 * and the application's access token. Loading a detail moves the view between its loading, content
 * and error states. Creating a groupon instead shows a modal wait dialog and reports failure with
 * a short toast rather than an error state. Each result is delivered only if a view is still
 * attached when the asynchronous Retrofit callback fires.
 */
package com.m1248.android.partner.mvp.groupbuying;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.BaseCallback;
import com.m1248.android.partner.api.response.CreateGroupBuyingTeamResultResponse;
import com.m1248.android.partner.api.response.GetGroupBuyingDetailResultResponse;

import retrofit2.Call;

public class GroupBuyingDetailPresenterImpl extends MvpBasePresenter<GroupBuyingDetailView> implements GroupBuyingDetailPresenter {
    @Override
    public void requestGroupBuyingDetail(long id) {
        final GroupBuyingDetailView view = getView();
        view.showLoading();
        ApiService api = view.createApiService();
        Call<GetGroupBuyingDetailResultResponse> call = api.getGroupBuyingDetail(id, Application.getAccessToken());
        call.enqueue(new BaseCallback<GetGroupBuyingDetailResultResponse>() {
            @Override
            public void onSuccess(GetGroupBuyingDetailResultResponse result) throws Exception {
                if (isViewAttached()) {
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

    @Override
    public void requestCreateGroupon(long id) {
        // Unlike the detail load, this leaves the screen's loading, content and error state
        // untouched; only the wait dialog signals progress.
        final GroupBuyingDetailView view = getView();
        ApiService api = view.createApiService();
        view.showWaitDialog();
        Call<CreateGroupBuyingTeamResultResponse> call = api.createGroupBuyingFree(id, Application.getAccessToken());
        call.enqueue(new BaseCallback<CreateGroupBuyingTeamResultResponse>() {
            @Override
            public void onSuccess(CreateGroupBuyingTeamResultResponse result) throws Exception {
                if (isViewAttached()) {
                    // The result is handed to the view before the dialog is hidden; if the view
                    // has detached, neither step runs.
                    view.executeOnCreateGrouponSuccess(result.getData());
                    view.hideWaitDialog();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (isViewAttached()) {
                    // Failures appear as a toast with the server message, and the error code is
                    // not shown.
                    Application.showToastShort(message);
                    view.hideWaitDialog();
                }
            }
        });
    }
}
