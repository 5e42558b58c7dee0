/*
 * Holds one listing's data as received: its ids, prices, limits, counters, audit and status
 * fields, timing strings, sharing text, the linked SKU and team, and its images. Almost every
 * member is a field with a plain getter and setter, so the object only stores what it is given and
 * checks nothing. Time values stay Strings and are never parsed here, and remainedSeconds is a
 * stored number rather than a running countdown. The one derived value, getThumbnailsArray, merges
 * productMainThumbnail and the comma-separated image string into one ordered list.
 */
package com.m1248.android.partner.model.wholesale;

import android.text.TextUtils;

import com.m1248.android.partner.model.SKU;

import java.util.ArrayList;
import java.util.List;

public class WholesaleInfo {
    private String title;
    /**
     * id and tenantId are longs while productId, skuId and shopId are ints, so values above
     * Integer.MAX_VALUE fit only in the two long fields.
     */
    private long id;
    private long tenantId;
    private int productId;
    private int skuId;
    /**
     * limitMemberType, limitMemberBuyQuantity and limitGroupedBuyQuantity are stored limits only;
     * nothing in this class enforces them on a quantity.
     */
    private int limitMemberType;
    private int limitMemberBuyQuantity;
    /**
     * feeRate is an int with no unit or range fixed here; the class neither scales it nor applies
     * it to price.
     */
    private int feeRate;
    /**
     * auditStatus, auditTime and auditRemark are kept as received; no transition between audit
     * states is checked.
     */
    private int auditStatus;
    private int groupingMinutes;
    private int shopId;
    private String description;
    private String auditTime;
    private String thumbnail;
    private String createTime;
    /**
     * price, originalPrice and marketPrice are independent ints; nothing here orders them or keeps
     * one below another.
     */
    private int price;
    private int originalPrice;
    private int soldQuantity;
    private String auditRemark;
    private int successSoldQuantity;
    private int status;
    private int teamNumber;
    private int limitGroupedBuyQuantity;
    private int productSoldCount;
    private int sortNumber;
    /**
     * orderCount, successOrderCount, soldQuantity, successSoldQuantity and successTeamCount are
     * separate counters; none is derived from another here.
     */
    private int orderCount;
    private int successOrderCount;
    private int platJoinQuantity;
    private int marketPrice;
    private String updateTime;

    private String productTitle;
    private String productDescription;
    private int activityPlat;
    private int productStatus;
    /**
     * Set from outside and returned unchanged; the class has no timer, so the value does not fall
     * as time passes and a caller wanting a live count must subtract elapsed time itself.
     */
    private int remainedSeconds;

    private String productMainThumbnail;
    /**
     * sku and team are stored by reference and are null until set; the getters return them as they
     * are.
     */
    private SKU sku;
    /**
     * nextStartTime, nextEndTime, startTime and endTime are plain Strings; no format is enforced
     * and no comparison between them happens here.
     */
    private String nextStartTime;
    private String nextEndTime;
    private String startTime;
    private String endTime;
    /**
     * A single string that may hold several entries separated by commas; getThumbnailsArray splits
     * it.
     */
    private String image;
    private WholesaleTeam team;
    private int successTeamCount;
    /**
     * An int whose allowed values are not fixed in this class; the setter accepts any number.
     */
    private int platAutoJoin;
    /**
     * Sharing title, description and image are separate from title, description and thumbnail, and
     * nothing here falls back to those when they are null.
     */
    private String shareTitle;
    private String shareDesc;
    private String shareImage;
    /**
     * The two constants below share this field's name and give 20 and 10; the field's default of 0
     * equals neither, and the setter accepts any int.
     */
    private int limitBuyQuantityMultiple;
    public  static  final int  LimitBuyQuantityMultiple_YES=20;
    public  static  final int  LimitBuyQuantityMultiple_NO=10;

    public long getTenantId() {
        return tenantId;
    }

    public void setTenantId(long tenantId) {
        this.tenantId = tenantId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getProductSoldCount() {
        return productSoldCount;
    }

    public void setProductSoldCount(int productSoldCount) {
        this.productSoldCount = productSoldCount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public int getSuccessTeamCount() {
        return successTeamCount;
    }

    public void setSuccessTeamCount(int successTeamCount) {
        this.successTeamCount = successTeamCount;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLimitMemberBuyQuantity() {
        return limitMemberBuyQuantity;
    }

    public void setLimitMemberBuyQuantity(int limitMemberBuyQuantity) {
        this.limitMemberBuyQuantity = limitMemberBuyQuantity;
    }

    public int getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(int productStatus) {
        this.productStatus = productStatus;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public int getRemainedSeconds() {
        return remainedSeconds;
    }

    public void setRemainedSeconds(int remainedSeconds) {
        this.remainedSeconds = remainedSeconds;
    }

    public int getSortNumber() {
        return sortNumber;
    }

    public void setSortNumber(int sortNumber) {
        this.sortNumber = sortNumber;
    }

    public String getAuditRemark() {
        return auditRemark;
    }

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }

    public int getGroupingMinutes() {
        return groupingMinutes;
    }

    public void setGroupingMinutes(int groupingMinutes) {
        this.groupingMinutes = groupingMinutes;
    }

    public String getNextStartTime() {
        return nextStartTime;
    }

    public void setNextStartTime(String nextStartTime) {
        this.nextStartTime = nextStartTime;
    }

    public int getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(int marketPrice) {
        this.marketPrice = marketPrice;
    }

    public int getLimitMemberType() {
        return limitMemberType;
    }

    public void setLimitMemberType(int limitMemberType) {
        this.limitMemberType = limitMemberType;
    }

    public int getSuccessSoldQuantity() {
        return successSoldQuantity;
    }

    public void setSuccessSoldQuantity(int successSoldQuantity) {
        this.successSoldQuantity = successSoldQuantity;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getActivityPlat() {
        return activityPlat;
    }

    public void setActivityPlat(int activityPlat) {
        this.activityPlat = activityPlat;
    }

    public String getNextEndTime() {
        return nextEndTime;
    }

    public void setNextEndTime(String nextEndTime) {
        this.nextEndTime = nextEndTime;
    }

    public int getPlatJoinQuantity() {
        return platJoinQuantity;
    }

    public void setPlatJoinQuantity(int platJoinQuantity) {
        this.platJoinQuantity = platJoinQuantity;
    }

    public int getLimitGroupedBuyQuantity() {
        return limitGroupedBuyQuantity;
    }

    public void setLimitGroupedBuyQuantity(int limitGroupedBuyQuantity) {
        this.limitGroupedBuyQuantity = limitGroupedBuyQuantity;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public int getSuccessOrderCount() {
        return successOrderCount;
    }

    public void setSuccessOrderCount(int successOrderCount) {
        this.successOrderCount = successOrderCount;
    }

    public int getPlatAutoJoin() {
        return platAutoJoin;
    }

    public void setPlatAutoJoin(int platAutoJoin) {
        this.platAutoJoin = platAutoJoin;
    }

    public WholesaleTeam getTeam() {
        return team;
    }

    public void setTeam(WholesaleTeam team) {
        this.team = team;
    }

    public SKU getSku() {
        return sku;
    }

    public void setSku(SKU sku) {
        this.sku = sku;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getFeeRate() {
        return feeRate;
    }

    public void setFeeRate(int feeRate) {
        this.feeRate = feeRate;
    }

    public int getSoldQuantity() {
        return soldQuantity;
    }

    public void setSoldQuantity(int soldQuantity) {
        this.soldQuantity = soldQuantity;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public String getProductMainThumbnail() {
        return productMainThumbnail;
    }

    public void setProductMainThumbnail(String productMainThumbnail) {
        this.productMainThumbnail = productMainThumbnail;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    // main thumbnail first, then the comma-separated images
    public List<String> getThumbnailsArray(){
        // Builds a new list on every call: productMainThumbnail first when it is neither null nor
        // empty, then each piece of image split on commas. Example: main "a.jpg" and image
        // "b.jpg,c.jpg" give [a.jpg, b.jpg, c.jpg]; with both null the result is an empty list,
        // never null. Duplicates are kept and pieces are not trimmed, so "b.jpg, c.jpg" yields "
        // c.jpg" with its leading space.
        List<String> tlist=new ArrayList<>();
        if(!TextUtils.isEmpty(productMainThumbnail)){
            tlist.add(productMainThumbnail);
        }
        if(!TextUtils.isEmpty(image)){
            // String.split keeps empty pieces between commas but drops trailing ones, so "b,,c"
            // gives [b, "", c] and "b,c," gives [b, c].
            String[] ts=image.split(",");
            for (String t:ts){
                tlist.add(t);
            }
        }
        // The caller owns the returned list and may change it without affecting this object's
        // fields.
        return tlist;
    }

    public int getTeamNumber() {
        return teamNumber;
    }

    public void setTeamNumber(int teamNumber) {
        this.teamNumber = teamNumber;
    }

    public int getLimitBuyQuantityMultiple() {
        return limitBuyQuantityMultiple;
    }

    public void setLimitBuyQuantityMultiple(int limitBuyQuantityMultiple) {
        this.limitBuyQuantityMultiple = limitBuyQuantityMultiple;
    }

    /**
     * Named status values; this class never compares status with them, so setStatus also stores
     * numbers outside this set.
     */
    public static final int STATUS_WKS = 10;
    public static final int STATUS_JXZ = 20;
    public static final int STATUS_YJS = 30;
    public static final int STATUS_YSC = 100;

}
