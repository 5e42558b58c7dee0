/*
 * List presenter contract for wholesale product orders. It is generic over the page result, the
 * client response that wraps it, and the view typed on both. On top of the base list presenter it
 * adds delete, cancel with a reason, and confirm delivery with a password.
 */
package com.m1248.android.partner.mvp.ph;

import com.m1248.android.partner.api.IPagerResult;
import com.m1248.android.partner.api.response.GetBaseListResultClientResponse;
import com.m1248.android.partner.base.mvp.BaseListClientPresenter;
import com.m1248.android.partner.base.mvp.BaseListClientView;
import com.m1248.android.partner.model.Order;
import com.m1248.android.partner.model.OrderGoods;

public interface WholesaleProductOrderListPresenter<RESULT extends IPagerResult, RESP extends GetBaseListResultClientResponse<RESULT>, V extends BaseListClientView<RESULT, RESP>> extends BaseListClientPresenter<RESULT, RESP, V> {
    void requestDeleteOrder(OrderGoods og);
    void requestCancelOrder(OrderGoods og, int reason);
    void requestConfirmDelivery(Order order, String password);
}
