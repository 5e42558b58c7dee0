/*
 * Carries one order item's server values, with setters for price, quantity and note and for the
 * shop and logistics groups it is linked to.
 */
package com.m1248.android.partner.model.settlementcenter;

/**
 * One item to be ordered in the settlement center, in cents. shop and logistics are set by the
 * settlement center, not read from JSON; message is the buyer's note.
 */
public class SCGoodsItem {
    private long shopId;
    private String title;
    private String thumbnail;
    private String specInfo;
    /**
     * price and discountAmount are int cents while quantity is long, so price times quantity is
     * computed in long; for example 12990 × 3 gives 38970 cents.
     */
    private int price;
    private long quantity;
    private int discountAmount;
    private String message;
    /**
     * An SCLogisticsItem lists its goods items, so following this back link while serializing
     * could loop from item to logistics to items; serializers that skip transient fields, such as
     * Gson by default, never follow it.
     */
    private transient SCShopItem shop;
    private transient SCLogisticsItem logistics;

    public long getShopId() {
        return shopId;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getSpecInfo() {
        return specInfo;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public long getQuantity() {
        return quantity;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public int getDiscountAmount() {
        return discountAmount;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public SCShopItem getShop() {
        return shop;
    }

    public void setShop(SCShopItem shop) {
        this.shop = shop;
    }

    public SCLogisticsItem getLogistics() {
        return logistics;
    }

    public void setLogistics(SCLogisticsItem logistics) {
        this.logistics = logistics;
    }
}
