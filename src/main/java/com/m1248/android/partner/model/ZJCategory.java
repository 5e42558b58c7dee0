/*
 * Holds a category's id and name and lets it travel between Android components as a Parcelable:
 * writeToParcel writes the two fields, and the protected constructor, reached through CREATOR,
 * reads them back.
 */
package com.m1248.android.partner.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A category of the regular-price goods.
 */
public class ZJCategory implements Parcelable {
    private int id;
    private String name;

    public ZJCategory() {
    }

    /**
     * Reads in the order writeToParcel writes, the int before the string; changing the order on
     * one side alone would mix up the fields.
     */
    protected ZJCategory(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ZJCategory> CREATOR = new Creator<ZJCategory>() {
        @Override
        public ZJCategory createFromParcel(Parcel in) {
            return new ZJCategory(in);
        }

        @Override
        public ZJCategory[] newArray(int size) {
            return new ZJCategory[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
