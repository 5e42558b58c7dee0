/*
 * Keeps one shop's share of an order: ids, delivery type, remark and three long amounts from which
 * it derives a payable total, so the amounts must share one unit since they are added and
 * subtracted directly.
 */
package com.m1248.android.partner.model.settlementcenter;

public class COrder {
    //物流公司信息
    private long logisticsId;//物流公司id,

    public long getLogisticsId() {
        return logisticsId;
    }

    public void setLogisticsId(long logisticsId) {
        this.logisticsId = logisticsId;
    }

    //店铺id
    private long shopId;
    //商品送货类型
    private int deliveryType;
    //运费
    private long deliverFee;
    //商品总价（除优惠券）
    private long goodsPrice;
    //优惠券
    private long couponPrice;

    //客户留言
    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public long getDeliverFee() {
        return deliverFee;
    }

    public void setDeliverFee(long deliverFee) {
        this.deliverFee = deliverFee;
    }

    public long getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(long goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public long getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(long couponPrice) {
        this.couponPrice = couponPrice;
    }

    //单个店铺总价：包含优惠券抵扣
    public long getTotalPrice() {
        // Example: goodsPrice 10000, deliverFee 800 and couponPrice 1500 give 10000 + 800 - 1500 =
        // 9300; the result has no lower limit, so a coupon larger than goods plus delivery makes
        // it negative.
        return goodsPrice + deliverFee - couponPrice;
    }

    //商品总价格 (总价+运费），不计算优惠
    public long getGoodsPriceAndDeliverPrice(){
        // Same sum without the coupon, so with the numbers above it returns 10800.
        return goodsPrice+deliverFee;
    }

    /**
     * Adds to the existing coupon amount instead of replacing it, so calling it twice with 500
     * raises couponPrice by 1000; the int argument is widened to long before adding.
     */
    public void addCouponPrice(int price){
        couponPrice+=price;
    }
}
