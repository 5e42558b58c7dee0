/*
 * One remark of a refund as a Parcelable of four strings. Refund writes a list of them with
 * writeTypedList and reads it back through this CREATOR.
 */
package com.m1248.android.partner.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One message in the history of a refund.
 */
public class RefundRemark implements Parcelable {
    private String name;
    private String avatar;
    private String comment;
    /**
     * Kept as the text received; nothing here parses it as a date.
     */
    private String createTime;

    public RefundRemark() {
    }

    /**
     * Reads in the order writeToParcel writes: name, avatar, comment, createTime. Null strings
     * come back null.
     */
    protected RefundRemark(Parcel in) {
        name = in.readString();
        avatar = in.readString();
        comment = in.readString();
        createTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeString(comment);
        dest.writeString(createTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RefundRemark> CREATOR = new Creator<RefundRemark>() {
        @Override
        public RefundRemark createFromParcel(Parcel in) {
            return new RefundRemark(in);
        }

        @Override
        public RefundRemark[] newArray(int size) {
            return new RefundRemark[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getComment() {
        return comment;
    }

    public String getCreateTime() {
        return createTime;
    }
}
