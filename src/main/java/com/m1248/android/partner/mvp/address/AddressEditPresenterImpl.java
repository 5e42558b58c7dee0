/*
 * Sends add, edit and delete requests for a consignee address. Each method takes the currently
 * attached view, shows its wait dialog, builds an ApiService from that view and enqueues a
 * Retrofit call carrying the access token. The callback hides the dialog and then either hands the
 * result to the view or shows the server message as a toast.
 */
package com.m1248.android.partner.mvp.address;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.BaseCallback;
import com.m1248.android.partner.api.response.EmptyResultResponse;
import com.m1248.android.partner.api.response.SaveConsigneeResultResponse;
import com.m1248.android.partner.model.Consignee;

import retrofit2.Call;

public class AddressEditPresenterImpl extends MvpBasePresenter<AddressEditView> implements AddressEditPresenter {
    @Override
    public void requestAddAddress(Consignee c) {
        // The view is read once and kept in a final local so that the asynchronous callback can
        // reach it.
        final AddressEditView view = getView();
        view.showWaitDialog();
        ApiService api = view.createApiService();
        // No id is sent for an add; the edit request uses the overload that takes the consignee id
        // first.
        Call<SaveConsigneeResultResponse> call = api.saveConsignee(c.getName(), c.getProvinceId(), c.getCityId(), c.getDistrictId(), c.getAddress(), c.getZipCode(), c.getMobile(), c.isDefaulted(), Application.getAccessToken());
        call.enqueue(new BaseCallback<SaveConsigneeResultResponse>() {
            @Override
            public void onSuccess(SaveConsigneeResultResponse result) {
                view.hideWaitDialog();
                // The view receives the consignee returned by the server, not the one passed in.
                view.executeOnAddSuccess(result.getData().getConsignee());
            }

            @Override
            public void onError(int code, String message) {
                // On failure only the toast and the dialog change; none of the view's success
                // callbacks are called.
                Application.showToastShort(message);
                view.hideWaitDialog();
            }
        });
    }

    @Override
    public void requestEditAddress(Consignee c) {
        final AddressEditView view = getView();
        view.showWaitDialog();
        ApiService api = view.createApiService();
        Call<SaveConsigneeResultResponse> call = api.saveConsignee(c.getId(), c.getName(), c.getProvinceId(), c.getCityId(), c.getDistrictId(), c.getAddress(), c.getZipCode(), c.getMobile(), c.isDefaulted(), Application.getAccessToken());
        call.enqueue(new BaseCallback<SaveConsigneeResultResponse>() {
            @Override
            public void onSuccess(SaveConsigneeResultResponse result) {
                view.hideWaitDialog();
                view.executeOnEditSuccess(result.getData().getConsignee());
            }

            @Override
            public void onError(int code, String message) {
                Application.showToastShort(message);
                view.hideWaitDialog();
            }
        });
    }

    @Override
    public void requestDeleteConsignee(long id) {
        final AddressEditView view = getView();
        view.showWaitDialog();
        ApiService api = view.createApiService();
        Call<EmptyResultResponse> call = api.deleteConsignee(id, id, Application.getAccessToken());
        call.enqueue(new BaseCallback<EmptyResultResponse>() {
            @Override
            public void onSuccess(EmptyResultResponse result) {
                // Unlike add and edit, delete notifies the view before the dialog is hidden.
                view.executeOnDeleteSuccess();
                view.hideWaitDialog();
            }

            @Override
            public void onError(int code, String message) {
                Application.showToastShort(message);
                view.hideWaitDialog();
            }
        });
    }
}
