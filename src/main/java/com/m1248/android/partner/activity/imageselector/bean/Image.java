/*
 * Carries one picture's path through Android Parcels: writeToParcel writes the single string, and
 * CREATOR builds an Image through the Parcel constructor, which reads that string back.
 */
package com.m1248.android.partner.activity.imageselector.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture file of the device, by its path.
 */
public class Image implements Parcelable {
    public String path;

    public Image() {
    }

    protected Image(Parcel in) {
        // Must read fields in the same order writeToParcel writes them.
        path = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
