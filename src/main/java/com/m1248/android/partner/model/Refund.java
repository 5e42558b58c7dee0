/*
 * A refund request that can pass between components as a Parcelable, together with its remark
 * history. The Parcel constructor reads fields in the order writeToParcel writes them. remarkList
 * goes through writeTypedList and comes back through createTypedArrayList with
 * RefundRemark.CREATOR. Because typed lists carry no class names, every element must be a
 * RefundRemark. OrderGoods nests a Refund in its own parcel.
 */
package com.m1248.android.partner.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A refund request for one order line. type 10 refund only, 20 return and refund; status 10
 * waiting, 20 rejected, 30 refunded, 40 closed; fee in cents.
 */
public class Refund implements Parcelable {
    private String refundNumber;
    private int type;
    private int status;
    private long fee;
    private String reason;
    private int refundChannal;
    private String shopName;
    private String updateTime;
    private List<RefundRemark> remarkList;

    public Refund() {
    }

    protected Refund(Parcel in) {
        refundNumber = in.readString();
        type = in.readInt();
        status = in.readInt();
        fee = in.readLong();
        reason = in.readString();
        refundChannal = in.readInt();
        shopName = in.readString();
        updateTime = in.readString();
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        remarkList = in.createTypedArrayList(RefundRemark.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(refundNumber);
        dest.writeInt(type);
        dest.writeInt(status);
        dest.writeLong(fee);
        dest.writeString(reason);
        dest.writeInt(refundChannal);
        dest.writeString(shopName);
        dest.writeString(updateTime);
        // Each element is written through its own writeToParcel with no class name, so the read
        // side must name RefundRemark.CREATOR.
        dest.writeTypedList(remarkList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Refund> CREATOR = new Creator<Refund>() {
        @Override
        public Refund createFromParcel(Parcel in) {
            return new Refund(in);
        }

        @Override
        public Refund[] newArray(int size) {
            return new Refund[size];
        }
    };

    public String getRefundNumber() {
        return refundNumber;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public long getFee() {
        return fee;
    }

    public String getReason() {
        return reason;
    }

    public int getRefundChannal() {
        return refundChannal;
    }

    public String getShopName() {
        return shopName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public List<RefundRemark> getRemarkList() {
        return remarkList;
    }
}
