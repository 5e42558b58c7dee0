/*
 * Fetches the partner application outcome for the current access token and moves the view from
 * loading to content or error. Loading is shown before the call is made, and a failure passes the
 * server message and code to showError. Both callbacks skip all view work once the view has
 * detached.
 */
package com.m1248.android.partner.mvp.partner;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.BaseCallback;
import com.m1248.android.partner.api.response.GetApplyPartnerResultResultResponse;

import retrofit2.Call;

public class ApplyPartnerWaitingPresenterImpl extends MvpBasePresenter<ApplyPartnerWaitingView> implements ApplyPartnerWaitingPresenter {
    @Override
    public void requestApplyPartnerStatus() {
        final ApplyPartnerWaitingView view = getView();
        view.showLoading();
        ApiService api = view.createApiService();
        Call<GetApplyPartnerResultResultResponse> call = api.getApplyPartnerResult(Application.getAccessToken());
        call.enqueue(new BaseCallback<GetApplyPartnerResultResultResponse>() {
            @Override
            public void onSuccess(GetApplyPartnerResultResultResponse result) throws Exception {
                if(isViewAttached()) {
                    // The result is handed over before showContent, so the view reveals content
                    // that is already filled in.
                    view.executeOnLoadResult(result.getData());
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
