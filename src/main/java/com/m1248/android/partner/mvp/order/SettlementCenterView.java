/*
 * Callbacks for a settlement screen. They deliver the loaded settlement data: the consignee, the
 * pay way, orders keyed by string, goods items, an int total price, coupons and discount text.
 * They also deliver an order-creation result, or a load failure with its message and code.
 */
package com.m1248.android.partner.mvp.order;

import com.m1248.android.partner.api.result.CreateOrderResult;
import com.m1248.android.partner.base.mvp.MBaseView;
import com.m1248.android.partner.model.Consignee;
import com.m1248.android.partner.model.Coupon;
import com.m1248.android.partner.model.settlementcenter.COrder;
import com.m1248.android.partner.model.settlementcenter.SCGoodsItem;

import java.util.List;
import java.util.Map;

public interface SettlementCenterView extends MBaseView {
    void executeOnLoadedSettlementCenter(Consignee consignee, int payWay, Map<String, COrder> orders,
                                         List<SCGoodsItem> goodsItems, int totalPrice, List<Coupon> couponList, String discountText);

    void executeOnCreateOrder(CreateOrderResult result);

    void executeOnLoadFailure(String msg, int errorCode);
}
