/*
 * Saves bank details through the view's ApiService, either as a new entry or as an update of an
 * existing id. Both paths follow the same steps. They show a wait dialog, queue the call with the
 * access token, and act on the reply only while a view is attached. Either way the balancing bank
 * from the response goes to executeOnCreateSuccess, so the view handles create and update alike.
 */
package com.m1248.android.partner.mvp.wallet;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.BaseCallback;
import com.m1248.android.partner.api.response.GetBankInfoResultResponse;

import retrofit2.Call;

public class SelectBankPresenterImpl extends MvpBasePresenter<SelectBankView> implements SelectBankPresenter {
    @Override
    public void requestCreateBank(String name, String account, long typeCode, int province, int city, int zone, String openingBank) {
        final SelectBankView view = getView();
        view.showWaitDialog();
        ApiService api = view.createApiService();
        // saveBankInfo takes the type code first, then name, account and opening bank, then the
        // three region ints, an order that differs from this method's parameters.
        Call<GetBankInfoResultResponse> call = api.saveBankInfo(typeCode, name, account, openingBank, province, city, zone, Application.getAccessToken());
        call.enqueue(new BaseCallback<GetBankInfoResultResponse>() {
            @Override
            public void onSuccess(GetBankInfoResultResponse result) {
                if (isViewAttached()) {
                    view.executeOnCreateSuccess(result.getData().getBalancingBank());
                    view.hideWaitDialog();
                }
            }

            @Override
            public void onError(int code, String message) {
                // On error the dialog is hidden first and the server message is toasted; the view
                // gets no error callback.
                if (isViewAttached()) {
                    view.hideWaitDialog();
                    Application.showToastShort(message);
                }
            }
        });
    }

    @Override
    public void requestUpdateBank(long id,String code, String user, long typeCode, int province, int city, int zone, String openingBank) {
        final SelectBankView view = getView();
        view.showWaitDialog();
        ApiService api = view.createApiService();
        // updateBankInfo takes the id, then the type code ahead of code and user, unlike this
        // method's parameter order.
        Call<GetBankInfoResultResponse> call = api.updateBankInfo(id,typeCode, code, user, openingBank, province, city, zone, Application.getAccessToken());
        call.enqueue(new BaseCallback<GetBankInfoResultResponse>() {
            @Override
            public void onSuccess(GetBankInfoResultResponse result) {
                if (isViewAttached()) {
                    view.executeOnCreateSuccess(result.getData().getBalancingBank());
                    view.hideWaitDialog();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (isViewAttached()) {
                    view.hideWaitDialog();
                    Application.showToastShort(message);
                }
            }
        });
    }
}
