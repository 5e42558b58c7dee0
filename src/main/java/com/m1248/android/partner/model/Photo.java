/*
 * Wraps one image URL as a Parcelable so images can be handed to the preview. The single url
 * string makes up the whole parcel, written and read back in writeToParcel and the Parcel
 * constructor.
 */
package com.m1248.android.partner.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image shown in the preview, by its URL.
 */
public class Photo implements Parcelable {
    private String url;

    public Photo() {
    }

    /**
     * Reads the one string writeToParcel writes; a null url round-trips as null.
     */
    protected Photo(Parcel in) {
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
