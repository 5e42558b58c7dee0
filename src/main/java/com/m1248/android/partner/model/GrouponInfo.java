/*
 * Holds the configuration and counters of one groupon activity as a bean filled by Gson or by the
 * setters. Most members are plain accessors. Two members derive values: getDisplayImage takes the
 * first comma-separated entry of image through a split cache that setImage clears, and getSkuStock
 * reads stock from the nested SKU and falls back to 0 when there is none. Limits and counts are
 * stored exactly as given. Nothing here enforces the "0 means unlimited" rules, compares dates or
 * counts down remainedSeconds.
 */
package com.m1248.android.partner.model;

import android.text.TextUtils;

import java.util.List;

public class GrouponInfo {
    //状态 10:未开始 20:拼团中,30,已结束, 100,已删除
    public final static int STATUS_WKS=10;
    /**
     * status is a plain int, and nothing here restricts it to these four values.
     */
    public final static int STATUS_JXZ = 20;
    public final static int STATUS_YJS = 30;
    public final static int STATUS_YSC = 100;

    /**
     * No code in this class reads this constant. It is exposed for comparison with lottery.
     */
    public final static int LOTTERY_OK = 20;



    /**
     * The id fields here are long, while GroupBuying holds its ids as int.
     */
    private long id;
    private long skuId;
    private long productId;
    private int discount;
    private int status;
    private String description;//活动说明
    private String name;
    private int lottery;//是否支持抽奖
    /**
     * Kept as an int exactly as received; no conversion or formatting happens in this class.
     */
    private int price;
    private String image;
    private String shareImage;
    private String shareTitle;
    private boolean newGuy;//新手是否可开团
    private String title;//商品标题
    private String startTime;
    private String endTime;
    private String createTime;
    private int skuPrice;
    private int couponPermit;//0不允许优惠券抵扣，1允许优惠券抵扣
    private int deductionPermit;//1.个人可抵扣 0不能抵扣
    private int marketPrice;


    private String nextStartTime;//下次拼团开始时间

    private int feeRate;//平台手续费比例
    private int groupedCount;//成团规则，比如3 就是3人成团，
    private int teamCount;// 组团规则

    private String nextEndTime;//下次结束时间

    private int groupingMinutes;//成团时限， 比如 60就是60分钟
    private int durationHours;//团持续时间，比如12就是12小时


    /**
     * The zero-means-unlimited rules on this and the other limit fields below are not applied
     * here; callers must test for 0 themselves.
     */
    private int limitTotalQuantity;//限购总量，0不限制
    /**
     * A snapshot of seconds left, as received. It does not change as time passes, so a live
     * countdown must track time elapsed since the value was loaded.
     */
    private int remainedSeconds;//剩余时长 单位秒


    private int limitMemberCount;//个人限购成团次数，0不限制



    private int limitMemberJoinTeams;//最多可参与团数   0不限制



    private int limitMemberBuyQuantity;//个人限购数量，0不限制
    private int memberCount;// 成团的人

    private int productSoldCount;//商品销量



    private int soldCount;//开团销量

    /**
     * May be null. getSkuStock is the only member here that guards against that, while getSku
     * returns null unchanged.
     */
    private SKU sku;

    /**
     * Split once and cached. setImage resets it, so getDisplayImage splits the new image on its
     * next call.
     */
    private String[] imageList;
    /**
     * Gives null when image is empty. Otherwise it splits on the first call and keeps returning
     * that cached array until setImage resets it.
     */
    private String[] getImageList(){
        if(!TextUtils.isEmpty(image) && imageList == null){
            imageList = image.split(",");
        }
        return imageList;
    }
    /**
     * For image "x.png,y.png" the result is "x.png". It is null for an empty image or for a value
     * such as "," whose split is an empty array.
     */
    public String getDisplayImage() {
        if(!TextUtils.isEmpty(image)){
            String[] images = getImageList();
            if(images != null && images.length > 0) {

                return images[0];
            }
        }
        return null;
    }

    /**
     * Stores the list reference the setter receives, not a copy, so later changes to that list
     * show through getProductSkuReward.
     */
    private List<PartnerSpecs> productSkuReward;
    public List<PartnerSpecs> getProductSkuReward() {
        return productSkuReward;
    }
    public void setProductSkuReward(
            List<PartnerSpecs> productSkuReward) {
        this.productSkuReward = productSkuReward;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getCouponPermit() {
        return couponPermit;
    }

    public void setCouponPermit(int couponPermit) {
        this.couponPermit = couponPermit;
    }

    public boolean isNewGuy() {
        return newGuy;
    }

    public void setNewGuy(boolean newGuy) {
        this.newGuy = newGuy;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    /**
     * Returns 0 when sku is absent, so a caller cannot tell "no SKU loaded" from "stock is zero".
     */
    public int getSkuStock() {
        return sku != null ? sku.getStock(): 0;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * A long, so it matches GrouponRecord.getInfoId's type, unlike GroupBuying.getInfoId, which is
     * an int.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSkuPrice() {
        return skuPrice;
    }

    public void setSkuPrice(int skuPrice) {
        this.skuPrice = skuPrice;
    }

    public int getLimitMemberBuyQuantity() {
        return limitMemberBuyQuantity;
    }

    public void setLimitMemberBuyQuantity(int limitMemberBuyQuantity) {
        this.limitMemberBuyQuantity = limitMemberBuyQuantity;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public int getDeductionPermit() {
        return deductionPermit;
    }

    public void setDeductionPermit(int deductionPermit) {
        this.deductionPermit = deductionPermit;
    }

    public int getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(int marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getNextStartTime() {
        return nextStartTime;
    }

    public void setNextStartTime(String nextStartTime) {
        this.nextStartTime = nextStartTime;
    }

    public int getGroupingMinutes() {
        return groupingMinutes;
    }

    public void setGroupingMinutes(int groupingMinutes) {
        this.groupingMinutes = groupingMinutes;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNextEndTime() {
        return nextEndTime;
    }

    public void setNextEndTime(String nextEndTime) {
        this.nextEndTime = nextEndTime;
    }

    public String getImage() {
        return image;
    }

    /**
     * Resetting imageList forces getImageList to split the new string; without it getDisplayImage
     * would keep returning the first image of the previous value.
     */
    public void setImage(String image) {
        this.image = image;
        this.imageList = null;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    /**
     * Declared after its accessors, but it is still an ordinary field serialized like the rest.
     */
    private String shareDesc;
    public int getGroupedCount() {
        return groupedCount;
    }
    public void setGroupedCount(int groupedCount) {
        this.groupedCount = groupedCount;
    }
    public int getTeamCount() {
        return teamCount;
    }
    public void setTeamCount(int teamCount) {
        this.teamCount = teamCount;
    }
    public int getMemberCount() {
        return memberCount;
    }
    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getFeeRate() {
        // Returned as the raw int; no percentage or ratio conversion is applied here.
        return feeRate;
    }

    public void setFeeRate(int feeRate) {
        this.feeRate = feeRate;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public int getLimitMemberJoinTeams() {
        return limitMemberJoinTeams;
    }

    public void setLimitMemberJoinTeams(int limitMemberJoinTeams) {
        this.limitMemberJoinTeams = limitMemberJoinTeams;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }


    public int getLimitTotalQuantity() {
        return limitTotalQuantity;
    }

    public void setLimitTotalQuantity(int limitTotalQuantity) {
        this.limitTotalQuantity = limitTotalQuantity;
    }

    public int getDurationHours() {
        return durationHours;
    }

    public void setDurationHours(int durationHours) {
        this.durationHours = durationHours;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public int getRemainedSeconds() {
        // Returns the stored snapshot only, never a value recomputed from endTime or nextEndTime.
        return remainedSeconds;
    }

    public void setRemainedSeconds(int remainedSeconds) {
        this.remainedSeconds = remainedSeconds;
    }

    public int getProductSoldCount() {
        return productSoldCount;
    }

    public void setProductSoldCount(int productSoldCount) {
        this.productSoldCount = productSoldCount;
    }

    public int getSoldCount() {
        return soldCount;
    }

    public void setSoldCount(int soldCount) {
        this.soldCount = soldCount;
    }

    public int getLimitMemberCount() {
        return limitMemberCount;
    }

    public void setLimitMemberCount(int limitMemberCount) {
        this.limitMemberCount = limitMemberCount;
    }

    public SKU getSku() {
        // Gives the nested object itself, which may be null. Use getSkuStock for a null-guarded
        // stock value.
        return sku;
    }

    public void setSku(SKU sku) {
        this.sku = sku;
    }

    public int getLottery() {
        return lottery;
    }

    public void setLottery(int lottery) {
        this.lottery = lottery;
    }
}
