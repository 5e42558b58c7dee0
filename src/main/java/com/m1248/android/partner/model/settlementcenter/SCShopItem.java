package com.m1248.android.partner.model.settlementcenter;

import java.util.List;

/**
 * A shop of the settlement center with its orders, grouped by logistics (logisticsList) or, for
 * wholesale orders, as orderList.
 */
public class SCShopItem {
    private long id;
    private String name;
    private List<SCLogisticsItem> logisticsList;
    private List<SCInnerOrder> orderList;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<SCLogisticsItem> getLogisticsList() {
        return logisticsList;
    }

    public List<SCInnerOrder> getOrderList() {
        return orderList;
    }
}
