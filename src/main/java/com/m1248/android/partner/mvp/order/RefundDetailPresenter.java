/*
 * Contract for submitting a new refund on an order item, or updating an existing refund identified
 * by refundId; the update takes no item id.
 */
package com.m1248.android.partner.mvp.order;

import com.m1248.android.partner.base.mvp.MBasePresenter;

public interface RefundDetailPresenter extends MBasePresenter<RefundDetailView> {
    void requestSubmitRefund(int type, long orderId, long itemId, String reason, String remark, String images, int count);

    void requestUpdateRefund(String refundId, int type, long orderId, String reason, String remark, String images, int count);
}
