/*
 * Loads a single TiXian record by number and moves the view through its loading, content and error
 * states around the request. The view shows loading first. On success it receives the record and
 * switches to content. On failure it gets showError with the server message and code.
 */
package com.m1248.android.partner.mvp.wallet;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.BaseCallback;
import com.m1248.android.partner.api.response.GetTiXianDetailResultResponse;

import retrofit2.Call;

public class TiXianDetailPresenterImpl extends MvpBasePresenter<TiXianDetailView> implements TiXianDetailPresenter {
    @Override
    public void requestDetail(String number) {
        final TiXianDetailView view = getView();
        view.showLoading();
        ApiService api = view.createApiService();
        Call<GetTiXianDetailResultResponse> call = api.getTiXianDetail(number, Application.getAccessToken());
        call.enqueue(new BaseCallback<GetTiXianDetailResultResponse>() {
            @Override
            public void onSuccess(GetTiXianDetailResultResponse result) {
                // The record comes from getData().getInfo() and is set before showContent, so the
                // content is filled when it appears.
                view.executeOnLoadDetail(result.getData().getInfo());
                view.showContent();
            }

            @Override
            public void onError(int code, String message) {
                view.showError(message, code);
            }
        });
    }
}
