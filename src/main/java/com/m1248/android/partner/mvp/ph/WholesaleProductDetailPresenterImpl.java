/*
 * Loads a wholesale product's detail and moves WholesaleProductDetailView from loading to content
 * or error. Both possible endpoints carry the access token and uid from Application. The detail is
 * handed over before content is revealed, failures pass the message and code to showError, and a
 * detached view is left alone.
 */
package com.m1248.android.partner.mvp.ph;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.api.ApiServiceClient;
import com.m1248.android.partner.api.BaseCallbackClient;
import com.m1248.android.partner.api.response.GetWholesaleProductDetailResultResponse;

import retrofit2.Call;

public class WholesaleProductDetailPresenterImpl extends MvpBasePresenter<WholesaleProductDetailView> implements WholesaleProductDetailPresenter {
    @Override
    public void requestDetail(long id, long outId, long skuId, long skuOutId) {
        final WholesaleProductDetailView view = getView();
        view.showLoading();
        ApiServiceClient api = view.createApiService(ApiServiceClient.class);
        Call<GetWholesaleProductDetailResultResponse> call;
        // When both product ids are zero, the multi-SKU lookup by skuId and skuOutId is used: id
        // 0, outId 0, skuId 42 goes there, while id 0 with outId 7 uses the product lookup.
        if(id == 0 && outId ==  0) {
            call = api.getWholesaleProductDetailMultiSKU(skuId, skuOutId, Application.getAccessToken(), Application.getUID());
        } else {
            call = api.getWholesaleProductDetail(id, outId, Application.getAccessToken(), Application.getUID());
        }

        call.enqueue(new BaseCallbackClient<GetWholesaleProductDetailResultResponse>() {
            @Override
            public void onSuccess(GetWholesaleProductDetailResultResponse result) {
                if(isViewAttached()) {
                    view.executeOnLoadDetail(result.getData());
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
