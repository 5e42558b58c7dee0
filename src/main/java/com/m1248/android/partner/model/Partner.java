/*
 * Carries one partner account record as plain fields and lets Android pass it between components
 * through a Parcel. The Parcel constructor and writeToParcel must walk all 33 instance fields in
 * the same order and with the same read and write types, because a Parcel stores values back to
 * back without names. CREATOR is the entry point Android calls to rebuild an instance from that
 * stream. The public constants are bare int codes, and the remaining members are getters and
 * setters that do no validation.
 */
package com.m1248.android.partner.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Partner implements Parcelable {
    /**
     * Apply status codes 0, 10, 20 and 30. They are plain ints, so nothing stops a value outside
     * this set from being stored or compared.
     */
    public static final int APPLY_STATUS_WSQ = 0;
    public static final int APPLY_STATUS_DSH = 10;
    public static final int APPLY_STATUS_YTG = 20;
    public static final int APPLY_STATUS_BTG = 30;

    /**
     * The share flags use 10 and 20 rather than 0 and 1, so an int left at its default of zero
     * matches neither constant.
     */
    public static final int SPEC_SHARE_NO = 10;
    public static final int SPEC_SHARE_YES = 20;

    /**
     * Status codes; as with the share flags, an unset int (zero) equals neither STATUS_NORMAL nor
     * STATUS_DISABLE.
     */
    public static final int STATUS_NORMAL = 10;
    public static final int STATUS_DISABLE = 20;

    /**
     * Every int field below defaults to zero and every String to null until something assigns it.
     * The fields are declared in the same order in which the Parcel code reads and writes them.
     */
    private int amountLowerLimit;

    private int provinceId;

    private String createTime;

    private String remark;

    private int cityId;

    private int shareProductCount;

    private String applyTime;

    private int type;

    private int orderCount;

    private int id;

    private int districtId;

    private int accountStatus;

    private String detailAddr;

    private int userId;

    private int wechatTagStatus;

    private int specOfferRights;

    private String partnerName;

    private int groupbuyCount;

    private int presaleCount;

    private String updateTime;

    private String qrCodeUrl;

    private int estimateReward;

    private int isConcernWechat;

    private int accruedReward;

    private int isWechatBiz;

    private String inviteCode;

    private int inviteUid;

    private int remainReward;

    private int applyCount;

    private int storeId;

    private String mobile;

    private int balance;

    private int todayEstimateReward;

    /**
     * Leaves every field at its default (0 or null); callers fill it through the setters.
     */
    public Partner(){

    }

    /**
     * Rebuilds an instance from a Parcel produced by writeToParcel. Each read must match its write
     * in both position and type. For example, if remark were read before createTime, each would
     * receive the other's text, and swapping an int read with a string read would misalign every
     * field after it.
     */
    protected Partner(Parcel in) {
        amountLowerLimit = in.readInt();
        provinceId = in.readInt();
        // readString gives back null where a null string was written, so unset String fields come
        // through the round trip as null.
        createTime = in.readString();
        remark = in.readString();
        cityId = in.readInt();
        shareProductCount = in.readInt();
        applyTime = in.readString();
        type = in.readInt();
        orderCount = in.readInt();
        id = in.readInt();
        districtId = in.readInt();
        accountStatus = in.readInt();
        detailAddr = in.readString();
        userId = in.readInt();
        wechatTagStatus = in.readInt();
        specOfferRights = in.readInt();
        partnerName = in.readString();
        groupbuyCount = in.readInt();
        presaleCount = in.readInt();
        updateTime = in.readString();
        qrCodeUrl = in.readString();
        estimateReward = in.readInt();
        isConcernWechat = in.readInt();
        accruedReward = in.readInt();
        isWechatBiz = in.readInt();
        inviteCode = in.readString();
        inviteUid = in.readInt();
        remainReward = in.readInt();
        applyCount = in.readInt();
        storeId = in.readInt();
        mobile = in.readString();
        balance = in.readInt();
        // Must stay the final read, mirroring the last writeInt in writeToParcel; any new field
        // has to be added at the same position in both methods.
        todayEstimateReward = in.readInt();
    }

    /**
     * Writes the fields in declaration order; flags is not consulted because no field is itself
     * Parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(amountLowerLimit);
        dest.writeInt(provinceId);
        dest.writeString(createTime);
        dest.writeString(remark);
        dest.writeInt(cityId);
        dest.writeInt(shareProductCount);
        dest.writeString(applyTime);
        dest.writeInt(type);
        dest.writeInt(orderCount);
        dest.writeInt(id);
        dest.writeInt(districtId);
        dest.writeInt(accountStatus);
        dest.writeString(detailAddr);
        dest.writeInt(userId);
        dest.writeInt(wechatTagStatus);
        dest.writeInt(specOfferRights);
        dest.writeString(partnerName);
        dest.writeInt(groupbuyCount);
        dest.writeInt(presaleCount);
        dest.writeString(updateTime);
        dest.writeString(qrCodeUrl);
        dest.writeInt(estimateReward);
        dest.writeInt(isConcernWechat);
        dest.writeInt(accruedReward);
        dest.writeInt(isWechatBiz);
        dest.writeString(inviteCode);
        dest.writeInt(inviteUid);
        dest.writeInt(remainReward);
        dest.writeInt(applyCount);
        dest.writeInt(storeId);
        dest.writeString(mobile);
        dest.writeInt(balance);
        dest.writeInt(todayEstimateReward);
    }

    /**
     * Returns 0 because the object holds only ints and Strings, so there are no file descriptors
     * to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this field up by the exact name CREATOR when unmarshalling. Renaming it or
     * making it non-static breaks reading a Partner back from a Parcel or an Intent extra.
     */
    public static final Creator<Partner> CREATOR = new Creator<Partner>() {
        @Override
        public Partner createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which consumes the Parcel from its current
            // read position.
            return new Partner(in);
        }

        @Override
        public Partner[] newArray(int size) {
            // Returns an array of nulls of the requested size; the Parcel framework fills it when
            // reading typed arrays.
            return new Partner[size];
        }
    };

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getShareProductCount() {
        return shareProductCount;
    }

    public void setShareProductCount(int shareProductCount) {
        this.shareProductCount = shareProductCount;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public String getDetailAddr() {
        return detailAddr;
    }

    public void setDetailAddr(String detailAddr) {
        this.detailAddr = detailAddr;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getWechatTagStatus() {
        return wechatTagStatus;
    }

    public void setWechatTagStatus(int wechatTagStatus) {
        this.wechatTagStatus = wechatTagStatus;
    }

    public int getSpecOfferRights() {
        return specOfferRights;
    }

    public void setSpecOfferRights(int specOfferRights) {
        this.specOfferRights = specOfferRights;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public int getGroupbuyCount() {
        return groupbuyCount;
    }

    public void setGroupbuyCount(int groupbuyCount) {
        this.groupbuyCount = groupbuyCount;
    }

    public int getPresaleCount() {
        return presaleCount;
    }

    public void setPresaleCount(int presaleCount) {
        this.presaleCount = presaleCount;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public int getEstimateReward() {
        return estimateReward;
    }

    public void setEstimateReward(int estimateReward) {
        this.estimateReward = estimateReward;
    }

    public int getIsConcernWechat() {
        return isConcernWechat;
    }

    public void setIsConcernWechat(int isConcernWechat) {
        this.isConcernWechat = isConcernWechat;
    }

    public int getAccruedReward() {
        return accruedReward;
    }

    public void setAccruedReward(int accruedReward) {
        this.accruedReward = accruedReward;
    }

    public int getIsWechatBiz() {
        return isWechatBiz;
    }

    public void setIsWechatBiz(int isWechatBiz) {
        this.isWechatBiz = isWechatBiz;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public int getInviteUid() {
        return inviteUid;
    }

    public void setInviteUid(int inviteUid) {
        this.inviteUid = inviteUid;
    }

    public int getRemainReward() {
        return remainReward;
    }

    public void setRemainReward(int remainReward) {
        this.remainReward = remainReward;
    }

    public int getApplyCount() {
        return applyCount;
    }

    public void setApplyCount(int applyCount) {
        this.applyCount = applyCount;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getTodayEstimateReward() {
        return todayEstimateReward;
    }

    public void setTodayEstimateReward(int todayEstimateReward) {
        this.todayEstimateReward = todayEstimateReward;
    }

    /**
     * A plain int with no unit conversion; callers decide how to scale or format it.
     */
    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    /**
     * Returns the stored limit unchanged; no setter in this class checks it against balance or any
     * other field.
     */
    public int getAmountLowerLimit() {
        return amountLowerLimit;
    }

    public void setAmountLowerLimit(int amountLowerLimit) {
        this.amountLowerLimit = amountLowerLimit;
    }
}
