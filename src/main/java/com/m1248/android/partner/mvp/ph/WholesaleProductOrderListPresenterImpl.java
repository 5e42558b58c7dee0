/*
 * Extends BaseListClientPresenterImpl with its types fixed to pages of Order and adds three order
 * actions. Each action opens the view's wait dialog and sends the order's serial number with the
 * access token and uid from Application. On success it passes the same object it was given back to
 * the view. On failure it passes the server message to Application.showToastShort. Either way the
 * wait dialog is closed afterwards.
 */
package com.m1248.android.partner.mvp.ph;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.api.ApiServiceClient;
import com.m1248.android.partner.api.BaseCallbackClient;
import com.m1248.android.partner.api.response.EmptyResultClientResponse;
import com.m1248.android.partner.api.response.GetBaseListResultClientResponse;
import com.m1248.android.partner.api.result.GetBaseListPageResultV2;
import com.m1248.android.partner.base.mvp.BaseListClientPresenterImpl;
import com.m1248.android.partner.model.Order;
import com.m1248.android.partner.model.OrderGoods;

import retrofit2.Call;

public class WholesaleProductOrderListPresenterImpl extends BaseListClientPresenterImpl<GetBaseListPageResultV2<Order>, GetBaseListResultClientResponse<GetBaseListPageResultV2<Order>>, WholesaleProductOrderListView<GetBaseListPageResultV2<Order>, GetBaseListResultClientResponse<GetBaseListPageResultV2<Order>>>> implements WholesaleProductOrderListPresenter<GetBaseListPageResultV2<Order>, GetBaseListResultClientResponse<GetBaseListPageResultV2<Order>>, WholesaleProductOrderListView<GetBaseListPageResultV2<Order>, GetBaseListResultClientResponse<GetBaseListPageResultV2<Order>>>> {
    @Override
    public void requestDeleteOrder(final OrderGoods og) {
        final WholesaleProductOrderListView view = getView();
        view.showWaitDialog();
        ApiServiceClient api = view.createApiService(ApiServiceClient.class);
        // The request carries the serial number of the order that the goods entry belongs to, not
        // an id of the entry itself; og is kept for the success callback.
        Call<EmptyResultClientResponse> call = api.deleteOrder(og.getOrder().getSerialNumber(), Application.getAccessToken(), Application.getUID());
        call.enqueue(new BaseCallbackClient<EmptyResultClientResponse>() {
            @Override
            public void onSuccess(EmptyResultClientResponse result) {
                // The view gets back the same OrderGoods instance that was passed in, and then the
                // dialog is closed.
                view.executeOnDeleteSuccess(og);
                view.hideWaitDialog();
            }

            @Override
            public void onError(int code, String message) {
                Application.showToastShort(message);
                view.hideWaitDialog();
            }
        });
    }

    @Override
    public void requestCancelOrder(final OrderGoods og, int reason) {
        final WholesaleProductOrderListView view = getView();
        ApiServiceClient api = view.createApiService(ApiServiceClient.class);
        view.showWaitDialog();
        // The reason int is passed through unchanged, together with the order's serial number.
        Call<EmptyResultClientResponse> call = api.closeOrder(og.getOrder().getSerialNumber(), reason, Application.getAccessToken(), Application.getUID());
        call.enqueue(new BaseCallbackClient<EmptyResultClientResponse>() {
            @Override
            public void onSuccess(EmptyResultClientResponse result) {
                // As with delete, the view is notified before the dialog closes.
                view.executeOnCancelSuccess(og);
                view.hideWaitDialog();
            }

            @Override
            public void onError(int code, String message) {
                Application.showToastShort(message);
                view.hideWaitDialog();
            }
        });
    }

    @Override
    public void requestConfirmDelivery(final Order order, String password) {
        final WholesaleProductOrderListView view = getView();
        view.showWaitDialog();
        ApiServiceClient api = view.createApiService(ApiServiceClient.class);
        // The password goes out with the request; this method neither checks nor stores it.
        Call<EmptyResultClientResponse> call = api.confirmDelivery(
                order.getSerialNumber(),
                password,
                Application.getAccessToken(),
                Application.getUID()
        );
        call.enqueue(new BaseCallbackClient<EmptyResultClientResponse>() {
            @Override
            public void onSuccess(EmptyResultClientResponse result) {
                // Confirmation reports the Order itself rather than an OrderGoods, matching what
                // requestConfirmDelivery received.
                view.executeOnConfirmSuccess(order);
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
