/*
 * Holds one participant's record in a groupon team, with optional nested GrouponInfo and
 * GrouponTeam objects. It implements Parcelable, so writeToParcel and the Parcel constructor must
 * list the same fields in the same order. getMixName and getMixMobile return masked forms of the
 * user's name and phone for display. getLimitTotalQuantity and getLimitMemberCount take the team's
 * value when it is nonzero and otherwise fall back to info, so both nested objects must be set
 * before calling them.
 */
package com.m1248.android.partner.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GrouponRecord implements Parcelable {
    //待付款，已付款，已失败
    public final static int STATUS_DFK=10;
    public final static int STATUS_YFK=20;
    public final static int STATUS_ZFGQ=30;


    /**
     * Nothing in this class compares against this constant, including lotteryStatus.
     */
    public final static int LOTTERY_OK=20;




    //"createTime","orderedTime","updateTime","status","paidTime","memberType","infoId","userAvatar","teamId","productId",
    // "id","orderNumber","userId","skuId","userName","buyQuantity","mobile","remainedSeconds"
    private String createTime;
    private String orderedTime;
    private String updateTime;
    private int status;
    private String paidTime;
    private int memberType;
    private long infoId;
    private String userAvatar;
    private long teamId;
    private long productId;
    private long id;
    private String orderNumber;
    private long userId;
    private long skuId;
    private String userName;
    private int buyQuantity;
    private String mobile;
    /**
     * A long here, while GrouponInfo stores the same-named value as an int.
     */
    private long remainedSeconds;
    private int teamCount;
    /**
     * Both info and team are used only by the two limit getters below.
     */
    private GrouponInfo info;

    private GrouponTeam team;

    public GrouponInfo getInfo() {
        return info;
    }

    public void setInfo(GrouponInfo info) {
        this.info = info;
    }

    public GrouponTeam getTeam() {
        return team;
    }

    public void setTeam(GrouponTeam team) {
        this.team = team;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOrderedTime() {
        return orderedTime;
    }

    public void setOrderedTime(String orderedTime) {
        this.orderedTime = orderedTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPaidTime() {
        return paidTime;
    }

    public void setPaidTime(String paidTime) {
        this.paidTime = paidTime;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public long getInfoId() {
        return infoId;
    }

    public void setInfoId(long infoId) {
        this.infoId = infoId;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public long getTeamId() {
        return teamId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getBuyQuantity() {
        return buyQuantity;
    }

    public void setBuyQuantity(int buyQuantity) {
        this.buyQuantity = buyQuantity;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public long getRemainedSeconds() {
        return remainedSeconds;
    }

    public void setRemainedSeconds(long remainedSeconds) {
        this.remainedSeconds = remainedSeconds;
    }

    /**
     * Needed explicitly because declaring the Parcel constructor removes Java's implicit
     * no-argument constructor.
     */
    public GrouponRecord() {

    }



    @Override
    public int describeContents() {
        // 0 reports that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createTime);
        dest.writeString(this.orderedTime);
        dest.writeString(this.updateTime);
        dest.writeInt(this.status);
        dest.writeString(this.paidTime);
        dest.writeInt(this.memberType);
        dest.writeLong(this.infoId);
        dest.writeString(this.userAvatar);
        dest.writeLong(this.teamId);
        dest.writeLong(this.productId);
        dest.writeLong(this.id);
        dest.writeString(this.orderNumber);
        dest.writeLong(this.userId);
        dest.writeLong(this.skuId);
        dest.writeString(this.userName);
        dest.writeInt(this.buyQuantity);
        dest.writeString(this.mobile);
        dest.writeLong(this.remainedSeconds);
        dest.writeInt(this.teamCount);
        dest.writeInt(this.lotteryStatus);

    }

    /**
     * Reads in exactly the order writeToParcel writes, from createTime through lotteryStatus, so
     * each value lands in its own field.
     */
    protected GrouponRecord(Parcel in) {
        this.createTime = in.readString();
        this.orderedTime = in.readString();
        this.updateTime = in.readString();
        this.status = in.readInt();
        this.paidTime = in.readString();
        this.memberType = in.readInt();
        this.infoId = in.readLong();
        this.userAvatar = in.readString();
        this.teamId = in.readLong();
        this.productId = in.readLong();
        this.id = in.readLong();
        this.orderNumber = in.readString();
        this.userId = in.readLong();
        this.skuId = in.readLong();
        this.userName = in.readString();
        this.buyQuantity = in.readInt();
        this.mobile = in.readString();
        this.remainedSeconds = in.readLong();
        this.teamCount = in.readInt();
        this.lotteryStatus = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Creator<GrouponRecord> CREATOR = new Creator<GrouponRecord>() {
        @Override
        public GrouponRecord createFromParcel(Parcel source) {
            return new GrouponRecord(source);
        }

        @Override
        public GrouponRecord[] newArray(int size) {
            return new GrouponRecord[size];
        }
    };

    /**
     * Keeps only the first character. "AB" becomes "A**", a one-character name becomes "*", and a
     * null or empty name returns null.
     */
    public String getMixName(){
        if(userName != null){
            if(userName.length() == 1){
                return "*";
            } else if(userName.length() > 1){
                return userName.substring(0, 1) + "**";
            }
        }
        return null;
    }

    /**
     * Keeps up to the first 3 characters and anything from index 7 on, with "****" between them.
     * "12345678901" becomes "123****8901", "12345" becomes "123****", "12" becomes "12****", and
     * null or "" returns null.
     */
    public String getMixMobile(){
        if (mobile != null){
            if(mobile.length() == 1){
                return "*";
            } else if(mobile.length() > 1){
                // Both Math.min calls cap the indexes at the length, so strings shorter than 7
                // characters do not throw from substring.
                return mobile.substring(0, Math.min(3, mobile.length())) + "****" + mobile.substring(Math.min(7, mobile.length()), mobile.length());
            }
        }
        return null;
    }

    /**
     * 团限购
     */
    public int getLimitTotalQuantity() {
        // team is always dereferenced, and info is dereferenced only when the team value is 0; if
        // the object it needs is null, the call throws NullPointerException. For example, a team
        // value of 0 and an info value of 5 give 5.
        return (team.getLimitTotalBuyQuantity() != 0) ? team.getLimitTotalBuyQuantity() :info.getLimitTotalQuantity();
    }

    public int getLimitMemberCount() {
        // The same fallback applies: a team value of 3 wins over any info value, and 0 defers to
        // info.
        return (team.getLimitMemberCount() != 0) ? team.getLimitMemberCount():info.getLimitMemberCount();
    }

    public int getTeamCount() {
        return teamCount;
    }

    public void setTeamCount(int teamCount) {
        this.teamCount = teamCount;
    }

    /**
     * Declared late but written and read last in the parcel, right after teamCount.
     */
    private int lotteryStatus;

    public int getLotteryStatus() {
        return lotteryStatus;
    }

    public void setLotteryStatus(int lotteryStatus) {
        this.lotteryStatus = lotteryStatus;
    }
}
