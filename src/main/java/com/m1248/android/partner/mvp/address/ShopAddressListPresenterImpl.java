/*
 * Pages through nearby shop addresses by longitude and latitude, and saves or deletes the contact
 * of a shop address. Each method takes the currently attached view and enqueues a Retrofit call
 * with the access token. Callbacks update the view only while it is non-null and available, though
 * toasts are shown either way. Loads end in executeOnLoadFinish on both success and failure, while
 * save and delete show a wait dialog and hide it later.
 */
package com.m1248.android.partner.mvp.address;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.BaseCallback;
import com.m1248.android.partner.api.response.EmptyResultResponse;
import com.m1248.android.partner.api.response.GetShopAddressListPageResultResponse;
import com.m1248.android.partner.api.result.GetShopAddressListResult;
import com.m1248.android.partner.model.Consignee;
import com.m1248.android.partner.model.ShopAddress;
import com.midatia.common.kit.utils.TDevice;

import java.util.List;

import retrofit2.Call;

public class ShopAddressListPresenterImpl extends MvpBasePresenter<ShopAddressListView> implements ShopAddressListPresenter {

    @Override
    public void requestConsigneeList(boolean isInit, final int pageNumber, double lng, double lat) {
        final ShopAddressListView view = getView();
        // The loading state appears only for the first page of an initial load, so refreshes and
        // later pages keep the current content. For example, isInit true with pageNumber 2 shows
        // nothing here.
        if (pageNumber <= 1 && isInit) {
            view.showLoading();
        }
        ApiService api = view.createApiService();
        Call<GetShopAddressListPageResultResponse> call;
        // The key argument is always sent as an empty string.
        String key = "";
        // The page size comes from TDevice.getPageSize() rather than from a caller argument.
        call = api.getShopConsigneeList(lng, lat, key, pageNumber, TDevice.getPageSize(), Application.getAccessToken());

        call.enqueue(new BaseCallback<GetShopAddressListPageResultResponse>() {
            @Override
            public void onSuccess(GetShopAddressListPageResultResponse result) {
                if (view != null && view.isAvailable()) {
                    // Null data, a null page and an empty item list all mean no results. On page 1
                    // each shows the empty message. On later pages, null data or a null page only
                    // shows content, while an empty list still passes the page to
                    // executeOnLoadList.
                    if (result.getData() == null) {
                        if (pageNumber == 1) {
                            view.showEmpty("附近没有相关的体验店哦~");
                        } else {
                            view.showContent();
                        }
                    } else {
                        GetShopAddressListResult page = result.getData().getPage();
                        if (page == null) {
                            if (pageNumber == 1) {
                                view.showEmpty("附近没有相关的体验店哦~");
                            } else {
                                view.showContent();
                            }
                        } else {
                            List<ShopAddress> list = page.getLoadItems();
                            if (list == null || 0 == list.size()) {
                                if (pageNumber == 1) {
                                    view.showEmpty("附近没有相关的体验店哦~");
                                } else {
                                    view.executeOnLoadList(pageNumber, page);
                                    view.showContent();
                                }
                            } else {
                                view.executeOnLoadList(pageNumber, page);
                                view.showContent();
                            }
                        }
                    }
                    // Reached after every success branch, matching onError, so the view is told
                    // that the load ended whatever the outcome.
                    view.executeOnLoadFinish();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null && view.isAvailable()) {
                    // Unlike the consignee list presenter, load errors here use showError with
                    // both the message and the code.
                    view.showError(message, code);
                    view.executeOnLoadFinish();
                }
            }
        });
    }

    /**
     * Only storeId, buyerName and buyerMobile from the consignee reach the server. address and isEdit are
     * handed back to the view unchanged on success.
     */
    @Override
    public void requestSaveShopAddressContact(
            final ShopAddress address,
            final Consignee consignee,
            final boolean isEdit) {
        final ShopAddressListView view = getView();
        ApiService api = view.createApiService();
        view.showWaitDialog();
        Call<EmptyResultResponse> call = api.saveShopAddressContact(
                consignee.getStoreId(),
                consignee.getBuyerName(),
                consignee.getBuyerMobile(),
                Application.getAccessToken());
        call.enqueue(new BaseCallback<EmptyResultResponse>() {
            @Override
            public void onSuccess(EmptyResultResponse result) {
                // The success toast is shown before the availability check, so it appears even if
                // the view is gone.
                Application.showToastShort("保存成功");
                if (view != null && view.isAvailable()) {
                    view.executeOnSaveContact(address, consignee, isEdit);
                    view.hideWaitDialog();
                }
            }

            @Override
            public void onError(int code, String message) {
                // Save errors use showToast rather than the short toast used elsewhere in this
                // class.
                Application.showToast(message);
                if (view != null && view.isAvailable()) {
                    view.hideWaitDialog();
                }
            }
        });
    }

    @Override
    public void requestDeleteShopContact(final ShopAddress address) {
        final ShopAddressListView view = getView();
        ApiService api = view.createApiService();
        view.showWaitDialog();
        // Only the shop address id is sent; the same address object is handed back to the view on
        // success.
        Call<EmptyResultResponse> call = api.deleteShopAddressContact(
                address.getId(),
                Application.getAccessToken());
        call.enqueue(new BaseCallback<EmptyResultResponse>() {
            @Override
            public void onSuccess(EmptyResultResponse result) {
                if (view != null && view.isAvailable()) {
                    view.executeOnDeleteSuccess(address);
                    view.hideWaitDialog();
                }
            }

            @Override
            public void onError(int code, String message) {
                Application.showToastShort(message);
                if (view != null && view.isAvailable()) {
                    view.hideWaitDialog();
                }
            }
        });
    }
}
