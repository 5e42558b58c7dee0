/*
 * Contract for the order detail screen: loading the order, confirming delivery, deleting or
 * cancelling it, and four payment requests that take either a single order number or an orders
 * string with a password.
 */
package com.m1248.android.partner.mvp.order;

import com.m1248.android.partner.base.mvp.MBasePresenter;

public interface OrderDetailPresenter extends MBasePresenter<OrderDetailView> {
    void requestOrderDetail(boolean showEmpty, String orderNumber);

    void requestConfirmDelivery(String orderNumber, String password);

    void requestDeleteOrder(String orderNumber);

    void requestCancelOrder(String orderNumber, int reasonId);


    void requestPayByAliPay(String orderNumber);

    void requestPayByWechat(String orderNumber);

    void requestPayByWallet(String ordersJson, String password);

    void requestPayByLess(String ordersJson, String password);
}
