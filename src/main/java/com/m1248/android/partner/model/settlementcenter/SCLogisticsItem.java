package com.m1248.android.partner.model.settlementcenter;

import java.util.List;
import java.util.Map;

/**
 * A way of shipping of one shop and the items it ships. deliveryFee maps each delivery type to its
 * fee in cents; deliverType is the type chosen.
 */
public class SCLogisticsItem {
    private long id;
    private Map<String, Integer> deliveryFee;
    private String deliverType;
    private List<SCGoodsItem> itemMapList;

    public long getId() {
        return id;
    }

    public Map<String, Integer> getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(Map<String, Integer> deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public String getDeliverType() {
        return deliverType;
    }

    public void setDeliverType(String deliverType) {
        this.deliverType = deliverType;
    }

    public List<SCGoodsItem> getItemMapList() {
        return itemMapList;
    }
}
