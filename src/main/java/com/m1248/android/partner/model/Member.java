/*
 * Carries one partner member's account data as plain fields and lets it travel between Android
 * components through a Parcel. writeToParcel and the Parcel constructor move all 26 fields in the
 * same fixed order. CREATOR is the entry point Android uses to rebuild a Member, or an array of
 * them, from a Parcel.
 */
package com.m1248.android.partner.model;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unused")
public class Member implements Parcelable {
	private int specOfferRights;
	private int applyCount;
	private int cityId;
	private int type;
	private int accruedReward;
	private String detailAddr;
	private int accountStatus;
	private int estimateReward;
	private int id;
	private String applyTime;
	/**
	 * Kept as an int rather than a boolean, so it is parcelled with writeInt like the counters
	 * around it; the same holds for isWechatBiz.
	 */
	private int isConcernWechat;
	private int groupbuyCount;
	private String partnerName;
	private String mobile;
	private int orderCount;
	private long userId;
	private int provinceId;
	private int isWechatBiz;
	private int districtId;
	private String createTime;
	private int inviteUid;
	private String inviteCode;
	private int wechatTagStatus;
	private int presaleCount;
	private int shareProductCount;
	private String userAvatar;

	public int getSpecOfferRights() {
		return specOfferRights;
	}

	public void setSpecOfferRights(int specOfferRights) {
		this.specOfferRights = specOfferRights;
	}

	public int getApplyCount() {
		return applyCount;
	}

	public void setApplyCount(int applyCount) {
		this.applyCount = applyCount;
	}

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getAccruedReward() {
		return accruedReward;
	}

	public void setAccruedReward(int accruedReward) {
		this.accruedReward = accruedReward;
	}

	public String getDetailAddr() {
		return detailAddr;
	}

	public void setDetailAddr(String detailAddr) {
		this.detailAddr = detailAddr;
	}

	public int getAccountStatus() {
		return accountStatus;
	}

	public void setAccountStatus(int accountStatus) {
		this.accountStatus = accountStatus;
	}

	public int getEstimateReward() {
		return estimateReward;
	}

	public void setEstimateReward(int estimateReward) {
		this.estimateReward = estimateReward;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getApplyTime() {
		return applyTime;
	}

	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}

	public int getIsConcernWechat() {
		return isConcernWechat;
	}

	public void setIsConcernWechat(int isConcernWechat) {
		this.isConcernWechat = isConcernWechat;
	}

	public int getGroupbuyCount() {
		return groupbuyCount;
	}

	public void setGroupbuyCount(int groupbuyCount) {
		this.groupbuyCount = groupbuyCount;
	}

	public String getPartnerName() {
		return partnerName;
	}

	public void setPartnerName(String partnerName) {
		this.partnerName = partnerName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public int getOrderCount() {
		return orderCount;
	}

	public void setOrderCount(int orderCount) {
		this.orderCount = orderCount;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public int getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}

	public int getIsWechatBiz() {
		return isWechatBiz;
	}

	public void setIsWechatBiz(int isWechatBiz) {
		this.isWechatBiz = isWechatBiz;
	}

	public int getDistrictId() {
		return districtId;
	}

	public void setDistrictId(int districtId) {
		this.districtId = districtId;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public int getInviteUid() {
		return inviteUid;
	}

	public void setInviteUid(int inviteUid) {
		this.inviteUid = inviteUid;
	}

	public String getInviteCode() {
		return inviteCode;
	}

	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}

	public int getWechatTagStatus() {
		return wechatTagStatus;
	}

	public void setWechatTagStatus(int wechatTagStatus) {
		this.wechatTagStatus = wechatTagStatus;
	}

	public int getPresaleCount() {
		return presaleCount;
	}

	public void setPresaleCount(int presaleCount) {
		this.presaleCount = presaleCount;
	}

	public int getShareProductCount() {
		return shareProductCount;
	}

	public void setShareProductCount(int shareProductCount) {
		this.shareProductCount = shareProductCount;
	}

	public String getUserAvatar() {
		return userAvatar;
	}

	public void setUserAvatar(String userAvatar) {
		this.userAvatar = userAvatar;
	}


	/**
	 * Returns 0 because no field is a file descriptor, so the Parcel carries no special objects.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.specOfferRights);
		dest.writeInt(this.applyCount);
		dest.writeInt(this.cityId);
		dest.writeInt(this.type);
		dest.writeInt(this.accruedReward);
		// writeString accepts null, so String fields that were never set come back as null after
		// the round trip.
		dest.writeString(this.detailAddr);
		dest.writeInt(this.accountStatus);
		dest.writeInt(this.estimateReward);
		dest.writeInt(this.id);
		dest.writeString(this.applyTime);
		dest.writeInt(this.isConcernWechat);
		dest.writeInt(this.groupbuyCount);
		dest.writeString(this.partnerName);
		dest.writeString(this.mobile);
		dest.writeInt(this.orderCount);
		// userId is the only long field. Its writeLong must pair with readLong in the constructor,
		// or every value after it is read from the wrong position.
		dest.writeLong(this.userId);
		dest.writeInt(this.provinceId);
		dest.writeInt(this.isWechatBiz);
		dest.writeInt(this.districtId);
		dest.writeString(this.createTime);
		dest.writeInt(this.inviteUid);
		dest.writeString(this.inviteCode);
		dest.writeInt(this.wechatTagStatus);
		dest.writeInt(this.presaleCount);
		dest.writeInt(this.shareProductCount);
		dest.writeString(this.userAvatar);
	}

	/**
	 * Declaring the Parcel constructor removes Java's implicit no-argument constructor. This one
	 * restores plain construction for code that fills the fields through setters.
	 */
	public Member() {
	}

	/**
	 * Reads the values in exactly the order writeToParcel wrote them. Each read consumes the next
	 * slot of the parcel, so this list must stay in step with the write list.
	 */
	protected Member(Parcel in) {
		this.specOfferRights = in.readInt();
		this.applyCount = in.readInt();
		this.cityId = in.readInt();
		this.type = in.readInt();
		this.accruedReward = in.readInt();
		this.detailAddr = in.readString();
		this.accountStatus = in.readInt();
		this.estimateReward = in.readInt();
		this.id = in.readInt();
		this.applyTime = in.readString();
		this.isConcernWechat = in.readInt();
		this.groupbuyCount = in.readInt();
		this.partnerName = in.readString();
		this.mobile = in.readString();
		this.orderCount = in.readInt();
		this.userId = in.readLong();
		this.provinceId = in.readInt();
		this.isWechatBiz = in.readInt();
		this.districtId = in.readInt();
		this.createTime = in.readString();
		this.inviteUid = in.readInt();
		this.inviteCode = in.readString();
		this.wechatTagStatus = in.readInt();
		this.presaleCount = in.readInt();
		this.shareProductCount = in.readInt();
		this.userAvatar = in.readString();
	}

	/**
	 * Android's Parcelable contract looks up this public static field by the name CREATOR to
	 * unmarshal a Member, so it must keep that name and stay static.
	 */
	public static final Creator<Member> CREATOR = new Creator<Member>() {
		@Override
		public Member createFromParcel(Parcel source) {
			return new Member(source);
		}

		@Override
		public Member[] newArray(int size) {
			return new Member[size];
		}
	};
}
