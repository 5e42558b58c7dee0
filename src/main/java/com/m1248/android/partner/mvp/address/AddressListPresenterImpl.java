/*
 * Loads the user's consignee addresses. The view shows loading and the list request is sent with
 * the access token. The callback then either fills the view and shows content or shows an empty
 * state. Callbacks do nothing once the view is null or no longer available.
 */
package com.m1248.android.partner.mvp.address;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.BaseCallback;
import com.m1248.android.partner.api.response.GetConsigneeListResultResponse;
import com.m1248.android.partner.api.result.GetConsigneeListResult;
import com.m1248.android.partner.model.Consignee;

import java.util.List;

import retrofit2.Call;

public class AddressListPresenterImpl extends MvpBasePresenter<AddressListView> implements AddressListPresenter {
    @Override
    public void requestConsigneeList() {
        final AddressListView view = getView();
        view.showLoading();
        ApiService api = view.createApiService();
        Call<GetConsigneeListResultResponse> call = api.getConsigneeList(Application.getAccessToken());
        call.enqueue(new BaseCallback<GetConsigneeListResultResponse>() {
            @Override
            public void onSuccess(GetConsigneeListResultResponse result) {
                if (view != null && view.isAvailable()) {
                    GetConsigneeListResult data = result.getData();
                    // A null data body and a null or empty list both end in the same fixed empty
                    // message.
                    if (data != null) {
                        List<Consignee> list = data.getList();
                        if (list != null && list.size() > 0) {
                            view.executeOnLoadedList(list);
                            view.showContent();
                        } else {
                            view.showEmpty("您还没有添加收货地址");
                        }
                    } else {
                        view.showEmpty("您还没有添加收货地址");
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null && view.isAvailable()) {
                    // Errors also use the empty state, with the server message as its text.
                    view.showEmpty(message);
                }
            }
        });
    }
}
