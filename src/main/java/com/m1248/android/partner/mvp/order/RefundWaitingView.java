/*
 * View for the pending-refund screen: it receives the loaded Refund and is told when cancelling
 * succeeds.
 */
package com.m1248.android.partner.mvp.order;

import com.m1248.android.partner.base.mvp.MBaseView;
import com.m1248.android.partner.model.Refund;

public interface RefundWaitingView extends MBaseView{
     void executeOnLoadRefund(Refund refund);
     void executeOnCancelRefund();
}
