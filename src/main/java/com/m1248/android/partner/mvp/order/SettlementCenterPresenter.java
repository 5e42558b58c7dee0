/*
 * Presenter contract for the checkout screen. It has three pairs of calls, for a wholesale
 * product, a wholesale team and a groupon AA order. In each pair a confirm step loads settlement
 * data and a create step submits the view's COrder map together with the chosen consignee.
 */
package com.m1248.android.partner.mvp.order;

import com.m1248.android.partner.base.mvp.MBasePresenter;
import com.m1248.android.partner.model.Consignee;
import com.m1248.android.partner.model.settlementcenter.COrder;

import java.util.Map;

public interface SettlementCenterPresenter extends MBasePresenter<SettlementCenterView> {
    void requestWholesaleProductConfirmOrder(long mWholesaleProductId, long mWholesaleSKUId, long mNum, long mConsigneeId);

    void requestWholesaleProductCreateOrder(long mWholesaleProductId, long mWholesaleSKUId, long mNum, Map<String, COrder> orders, Consignee consignee);

    void requestWholesaleTeamConfirmOrder(long mWholesaleTeamId, long quantity, long mConsigneeId);

    void requestWholesaleTeamCreateOrder(long mWholesaleTeamId, long quantity, Map<String, COrder> orders, Consignee consignee);

    void requestGrouponAAConfirmOrder(long gId, long quantity, long consigneeId, long teamId, String name, String mobile);

    /**
     * The implementation sends isPublic as one of two numeric codes, and it reads the consignee's
     * id to create the order.
     */
    void requestCreateGrouponAAOrder(long gId, long quantity, long teamId, String name, String mobile, Map<String, COrder> orders, Consignee mConsigneeDefault, boolean isPublic);
}
