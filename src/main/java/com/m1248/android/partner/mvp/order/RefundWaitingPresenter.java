/*
 * Presenter contract for a pending-refund screen: load a refund by number, cancel it, or close one
 * by order number.
 */
package com.m1248.android.partner.mvp.order;

import com.m1248.android.partner.base.mvp.MBasePresenter;

public interface RefundWaitingPresenter extends MBasePresenter<RefundWaitingView>{
     void requestRefundDetail(String refundNumber);
     void requestCancelRefund(String refundNumber);
     void requestCloseRefund(String orderNumber);
}
