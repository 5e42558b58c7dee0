/*
 * Carries a payment result between Android components by implementing Parcelable: seller, title,
 * amount, time, trade number, the paid order numbers, a business type, a success flag, error text
 * and a payment channel. writeToParcel writes the fields in one fixed order and the Parcel
 * constructor, which CREATOR calls when the object is rebuilt, reads them back in that same order.
 * The two must change together: adding a field to one and not the other, or at a different
 * position, shifts every later read. type starts as TYPE_COMMON, while payType starts at 0, which
 * matches none of the PAY_TYPE constants.
 */
package com.m1248.android.partner.model.settlementcenter;

import android.os.Parcel;
import android.os.Parcelable;

public class SettlementPayInfo implements Parcelable {
    private String seller;
    private String title;
    private long totalPrice;
    private String dateTime;
    private String tradeNo;
    private String[] payOrderNumbers;
    /**
     * Objects made with the empty constructor keep TYPE_COMMON; an unparcelled object takes
     * whatever value was written.
     */
    private int type = TYPE_COMMON;
    private boolean payResult;
    private String payError;
    private int payType;

    public static final int TYPE_COMMON = 1;
    public static final int TYPE_REPAYMENT = 2;
    public static final int TYPE_DEPOSIT = 3;

    public SettlementPayInfo() {
    }

    protected SettlementPayInfo(Parcel in) {
        seller = in.readString();
        title = in.readString();
        totalPrice = in.readLong();
        dateTime = in.readString();
        tradeNo = in.readString();
        payOrderNumbers = in.createStringArray();
        type = in.readInt();
        // The boolean travels as a byte, 1 for true and 0 for false, matching the write in
        // writeToParcel; any non-zero byte reads back as true.
        payResult = in.readByte() != 0;
        payError = in.readString();
        payType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(seller);
        dest.writeString(title);
        dest.writeLong(totalPrice);
        dest.writeString(dateTime);
        dest.writeString(tradeNo);
        dest.writeStringArray(payOrderNumbers);
        dest.writeInt(type);
        dest.writeByte((byte) (payResult ? 1 : 0));
        dest.writeString(payError);
        dest.writeInt(payType);
    }

    public String getSeller() {
        return seller;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(long totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel; newArray only
     * allocates an empty array of the given size.
     */
    public static final Creator<SettlementPayInfo> CREATOR = new Creator<SettlementPayInfo>() {
        @Override
        public SettlementPayInfo createFromParcel(Parcel in) {
            return new SettlementPayInfo(in);
        }

        @Override
        public SettlementPayInfo[] newArray(int size) {
            return new SettlementPayInfo[size];
        }
    };

    public String[] getPayOrderNumbers() {
        return payOrderNumbers;
    }

    public void setPayOrderNumbers(String[] mPayOrderNumbers) {
        this.payOrderNumbers = mPayOrderNumbers;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isPayResult() {
        return payResult;
    }

    public void setPayResult(boolean payResult) {
        this.payResult = payResult;
    }

    public String getPayError() {
        return payError;
    }

    public void setPayError(String payError) {
        this.payError = payError;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    /**
     * Values for payType; setPayType stores any int without checking it against these.
     */
    public static final int PAY_TYPE_WALLET=10;
    public static final int PAY_TYPE_ALIPAY=20;
    public static final int PAY_TYPE_WECHAT=30;
    public static final int PAY_TYPE_CREDIT=40;
}
