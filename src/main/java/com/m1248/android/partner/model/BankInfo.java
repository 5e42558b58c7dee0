/*
 * A withdrawal bank account that can pass between Android components as a Parcelable. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them: two longs, four
 * strings, three region ids, then three region names. Changing either side alone shifts every
 * later field and misreads it. The framework rebuilds instances and arrays through CREATOR. Only
 * getters exist, so an instance's values come from the Parcel or from whatever fills the fields
 * directly.
 */
package com.m1248.android.partner.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The bank account a partner withdraws to: bankId names the bank, the rest is the account and where
 * its branch is.
 */
public class BankInfo implements Parcelable {
    private long id;
    private long bankId;
    private String bankAbbr;
    private String name;
    private String account;
    private String branchName;
    private int provinceId;
    private int cityId;
    private int districtId;
    private String provinceName;
    private String cityName;
    private String districtName;

    /**
     * Leaves every field at its default: 0 for the numbers, null for the strings.
     */
    public BankInfo() {
    }

    /**
     * Must mirror writeToParcel field for field. Strings come back null where null was written.
     */
    protected BankInfo(Parcel in) {
        id = in.readLong();
        bankId = in.readLong();
        bankAbbr = in.readString();
        name = in.readString();
        account = in.readString();
        branchName = in.readString();
        provinceId = in.readInt();
        cityId = in.readInt();
        districtId = in.readInt();
        provinceName = in.readString();
        cityName = in.readString();
        districtName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(bankId);
        dest.writeString(bankAbbr);
        dest.writeString(name);
        dest.writeString(account);
        dest.writeString(branchName);
        dest.writeInt(provinceId);
        dest.writeInt(cityId);
        dest.writeInt(districtId);
        dest.writeString(provinceName);
        dest.writeString(cityName);
        dest.writeString(districtName);
    }

    @Override
    public int describeContents() {
        // 0 because the object holds no file descriptors.
        return 0;
    }

    /**
     * Must be public, static and named CREATOR, or the Parcelable framework cannot rebuild the
     * object.
     */
    public static final Creator<BankInfo> CREATOR = new Creator<BankInfo>() {
        @Override
        public BankInfo createFromParcel(Parcel in) {
            return new BankInfo(in);
        }

        @Override
        public BankInfo[] newArray(int size) {
            return new BankInfo[size];
        }
    };

    public long getId() {
        return id;
    }

    public long getBankId() {
        return bankId;
    }

    public String getBankAbbr() {
        return bankAbbr;
    }

    public String getName() {
        return name;
    }

    public String getAccount() {
        return account;
    }

    public String getBranchName() {
        return branchName;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public int getDistrictId() {
        return districtId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictName() {
        return districtName;
    }
}
