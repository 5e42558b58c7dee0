/*
 * One product line of an order that can pass between components as a Parcelable. Its Refund is
 * nested as another Parcelable. Fields are read in the order writeToParcel writes them, and
 * commented travels as a byte. order is neither written to the Parcel nor, being transient, read
 * from JSON by Gson. So after either trip getOrder returns null until the owning list calls
 * setOrder again.
 */
package com.m1248.android.partner.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One product line of an order. order is the order the line belongs to; the lists set it, it is not
 * in the JSON and does not travel in a Parcel.
 */
public class OrderGoods implements Parcelable {
    private long id;
    private String title;
    private String thumbnail;
    private String specInfo;
    private int price;
    private int quantity;
    private long discountAmount;
    private int refundStatus;
    private boolean commented;
    private Refund refund;
    /**
     * transient keeps Gson from reading or writing it. The Parcel methods leave it out as well.
     */
    private transient Order order;

    public OrderGoods() {
    }

    protected OrderGoods(Parcel in) {
        id = in.readLong();
        title = in.readString();
        thumbnail = in.readString();
        specInfo = in.readString();
        price = in.readInt();
        quantity = in.readInt();
        discountAmount = in.readLong();
        refundStatus = in.readInt();
        // Any non-zero byte is true, matching the 1 or 0 written for commented.
        commented = in.readByte() != 0;
        // Refund's class loader lets the framework find Refund.CREATOR. A null refund written by
        // writeParcelable comes back as null.
        refund = in.readParcelable(Refund.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(thumbnail);
        dest.writeString(specInfo);
        dest.writeInt(price);
        dest.writeInt(quantity);
        dest.writeLong(discountAmount);
        dest.writeInt(refundStatus);
        dest.writeByte((byte) (commented ? 1 : 0));
        // writeParcelable writes the class name before the fields, which is why the read side
        // passes a class loader.
        dest.writeParcelable(refund, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderGoods> CREATOR = new Creator<OrderGoods>() {
        @Override
        public OrderGoods createFromParcel(Parcel in) {
            return new OrderGoods(in);
        }

        @Override
        public OrderGoods[] newArray(int size) {
            return new OrderGoods[size];
        }
    };

    public long getId() {
        return id;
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

    public int getQuantity() {
        return quantity;
    }

    public long getDiscountAmount() {
        return discountAmount;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public boolean isCommented() {
        return commented;
    }

    public Refund getRefund() {
        return refund;
    }

    /**
     * Null unless setOrder was called on this very instance.
     */
    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }
}
