/*
 * A delivery address that screens edit through setters and pass between components as a
 * Parcelable. It also gives masked forms for display. writeToParcel and the Parcel constructor
 * share one fixed field order, and defaulted travels as a single byte. getMixName and getMixMobile
 * hide most of the name and number, toMixString hides the street, and toString gives everything.
 * ShopAddress.toConsignee builds one of these for shop pick-up, filling storeId and the buyer
 * fields.
 */
package com.m1248.android.partner.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A delivery address. storeId, buyerName and buyerMobile are set when the goods go to a shop and the
 * buyer picks them up there.
 */
public class Consignee implements Parcelable {
    private long id;
    private String name;
    private String mobile;
    private int provinceId;
    private int cityId;
    private int districtId;
    private String province;
    private String city;
    private String district;
    private String address;
    private String zipCode;
    private boolean defaulted;
    /**
     * Stays 0 unless set, as ShopAddress.toConsignee does with the shop's id.
     */
    private long storeId;
    private String buyerName;
    private String buyerMobile;

    public Consignee() {
    }

    protected Consignee(Parcel in) {
        id = in.readLong();
        name = in.readString();
        mobile = in.readString();
        provinceId = in.readInt();
        cityId = in.readInt();
        districtId = in.readInt();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        address = in.readString();
        zipCode = in.readString();
        // Any non-zero byte reads as true; this pairs with the 1 or 0 written in writeToParcel.
        defaulted = in.readByte() != 0;
        storeId = in.readLong();
        buyerName = in.readString();
        buyerMobile = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeInt(provinceId);
        dest.writeInt(cityId);
        dest.writeInt(districtId);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(address);
        dest.writeString(zipCode);
        // Written as one byte, 1 for true and 0 for false, which the Parcel constructor turns back
        // into the flag.
        dest.writeByte((byte) (defaulted ? 1 : 0));
        dest.writeLong(storeId);
        dest.writeString(buyerName);
        dest.writeString(buyerMobile);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Consignee> CREATOR = new Creator<Consignee>() {
        @Override
        public Consignee createFromParcel(Parcel in) {
            return new Consignee(in);
        }

        @Override
        public Consignee[] newArray(int size) {
            return new Consignee[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public boolean isDefaulted() {
        return defaulted;
    }

    public void setDefaulted(boolean defaulted) {
        this.defaulted = defaulted;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getBuyerMobile() {
        return buyerMobile;
    }

    public void setBuyerMobile(String buyerMobile) {
        this.buyerMobile = buyerMobile;
    }

    /**
     * The name with all but its first character masked: "张三丰" gives "张**", a single character gives
     * "*", and null or empty returns null.
     */
    public String getMixName() {
        if (name != null) {
            // A single character is masked whole, because keeping it would show the entire name.
            if (name.length() == 1) {
                return "*";
            } else if (name.length() > 1) {
                // The mask is always two stars, so a two-character name and a four-character name
                // both come out as their first character plus "**".
                return name.substring(0, 1) + "**";
            }
        }
        // Reached for null and also for an empty name, since neither length test matches "".
        return null;
    }

    /**
     * An 11-digit number keeps its first three and last four digits: "12345678901" gives
     * "123****8901". Numbers too short for that are masked whole; null or empty returns null.
     */
    public String getMixMobile() {
        if (mobile != null && mobile.length() > 0) {
            // The cut-off of 8 keeps substring(7) in range. Lengths 1 to 7 give "****", and an
            // 8-digit "12345678" gives "123****8".
            if (mobile.length() < 8) {
                return "****";
            }
            // Longer numbers keep everything from index 7 onward, so only the fourth to seventh
            // digits are ever hidden.
            return mobile.substring(0, 3) + "****" + mobile.substring(7);
        }
        return null;
    }

    /**
     * Province, city and district in full, with the street address masked.
     */
    public String toMixString() {
        // Always four stars, whatever the street address's length. Missing region parts simply
        // drop out.
        return nonNull(province) + nonNull(city) + nonNull(district) + "****";
    }

    /**
     * The full address: province, city, district and street address.
     */
    @Override
    public String toString() {
        return nonNull(province) + nonNull(city) + nonNull(district) + nonNull(address);
    }

    /**
     * Turns null into "" so a missing part leaves a gap rather than the text "null" in the joined
     * address.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
