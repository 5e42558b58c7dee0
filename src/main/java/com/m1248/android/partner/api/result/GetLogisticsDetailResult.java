/*
 * Pairs the logistics details of a shipment with the order they belong to, as a reply object whose
 * two fields are set and read through plain accessors.
 */
package com.m1248.android.partner.api.result;

import com.m1248.android.partner.model.Logistics;
import com.m1248.android.partner.model.Order;

public class GetLogisticsDetailResult {
    /**
     * 物流信息
     */
    private Logistics logistics;
    /**
     * 相关订单
     */
    private Order order;

    public Logistics getLogistics() {
        return logistics;
    }

    public void setLogistics(Logistics logistics) {
        this.logistics = logistics;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }
}
