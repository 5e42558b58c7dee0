/*
 * Loads one goods detail through the ApiService that the attached view supplies and reports the
 * outcome back to that view. The request runs asynchronously through Retrofit's enqueue. The view
 * first shows loading, then either receives the data followed by showContent, or gets an error
 * message and code.
 */
package com.m1248.android.partner.mvp.goods;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.BaseCallback;
import com.m1248.android.partner.api.response.GetGoodsDetailResultResponse;

import retrofit2.Call;

public class GoodsDetailPresenterImpl extends MvpBasePresenter<GoodsDetailView> implements GoodsDetailPresenter {
    @Override
    public void requestGoodsDetail(boolean importGoods, long id) {
        // A view must be attached before this runs, because the captured view is used at once and
        // again in both callbacks.
        final GoodsDetailView view = getView();
        view.showLoading();
        ApiService api = view.createApiService();
        Call<GetGoodsDetailResultResponse> call = api.getGoodsDetail(importGoods,
                id, Application.getAccessToken());
        call.enqueue(new BaseCallback<GetGoodsDetailResultResponse>() {
            @Override
            public void onSuccess(GetGoodsDetailResultResponse result) throws Exception {
                // Skips all UI updates if the view detached while the request was in flight.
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
}
