/*
 * Describes one shop's part of a settlement: its goods items, logistics choice, a map of delivery
 * fees keyed by string and a free-delivery flag. Every member is a plain field with a getter and
 * setter, so nothing here computes fees or checks the flag against the map.
 */
package com.m1248.android.partner.model.settlementcenter;

import java.util.List;
import java.util.Map;

public class SCInnerOrder {

    //物流公司信息
    private int logisticsId;//物流公司id,
    /**
     * logisticsId and this logistics object are set independently; neither setter updates the
     * other, so they can disagree.
     */
    private SCLogisticsItem logistics;//物流公司实体，

    /**
     * Null until set; the getter returns this same map, so a caller that changes it changes this
     * order.
     */
    private Map<String, Integer> deliveryFee;
    private int shopId;
    private List<SCGoodsItem> itemList;
    /**
     * Kept as a String here, unlike the int delivery type in COrder, so moving values between the
     * two needs a conversion.
     */
    private String deliverType;

    //是否免运费
    private boolean deliveryFree;

    public boolean isDeliveryFree() {
        return deliveryFree;
    }

    public void setDeliveryFree(boolean deliveryFree) {
        this.deliveryFree = deliveryFree;
    }

    public int getLogisticsId() {
        return logisticsId;
    }

    public void setLogisticsId(int logisticsId) {
        this.logisticsId = logisticsId;
    }

    public SCLogisticsItem getLogistics() {
        return logistics;
    }

    public void setLogistics(SCLogisticsItem logistics) {
        this.logistics = logistics;
    }

    public Map<String, Integer> getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(Map<String, Integer> deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public List<SCGoodsItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<SCGoodsItem> itemList) {
        this.itemList = itemList;
    }

    public String getDeliverType() {
        return deliverType;
    }

    public void setDeliverType(String deliverType) {
        this.deliverType = deliverType;
    }
}
