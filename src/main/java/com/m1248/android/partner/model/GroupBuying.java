/*
 * Holds one group-buy entry as a plain bean that Gson or the setters fill, and adds two derived
 * readers on top of the raw fields. getSpecInfo reads specs, a "##"-separated list of
 * "specId:valueId" pairs, and looks each id up in the Spec list parsed from the specDefine JSON to
 * build readable "name:value" text. getDisplayImage returns the first entry of the comma-separated
 * image field. Both derived results rely on cached fields, which setSpecDefine and setImage clear,
 * so changes must go through those setters to be seen. The other fields are independent state with
 * no cross-field rules.
 */
package com.m1248.android.partner.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GroupBuying {
    /**
     * Values the status field is meant to hold; nothing in this class checks that status is one of
     * them.
     */
    public static final int STATUS_ZZKT = 10;
    public static final int STATUS_KTSB = 20;
    public static final int STATUS_ZXZ = 30;
    public static final int STATUS_YCT = 40;
    public static final int STATUS_YGQ = 50;

    private int id;
    private int skuId;
    private int productId;
    private int discount;

    private int status;//取值见 STATUS_* 常量
    private String description;
    private String startTime;
    private String endTime;
    private int buyQuantity;
    private int limitMemberCount;
    private int limitMemberBuyQuantity;
    private int limitTotalBuyQuantity;
    private String name;
    private String image;
    private int sellerId;
    private int lottery;
    private int storeId;
    private int openType;//开团类型
    private int price;
    private int partnerReward;//合伙人奖励
    private boolean newGuy;//是否新人可开团
    private int infoId;
    private int limitTotalQuantity;
    private int groupedWay;//成团人生成方式
    private String productTitle;
    private String productThumbnail;
    private int leaderId;//团长Id
    private int memberCount;
    private String teamNumber;
    private String nextEndTime;//下次结束时间
    private int groupingMinutes;//拼团时长

    private int platJoinStatus;
    private int platMemberCount;
    private String createTime;
    private String updateTime;
    private String specDefine;//规格，JSON 字符串，需要转换为列表
    private String specs;//规格具体的搭配 规格id:值id，以##分割


    private String mainThumbnail;//主图


    /**
     * Parsed from specDefine on the first getSpecInfo call and reused after that, until
     * specDefine is replaced.
     */
    private List<Spec> specsList;
    private String productSpeces;//具体的规格名称
    private int lotteryCount;
    public String getSpecDefine() {
        return specDefine;
    }

    /**
     * This setter is the only code that resets specsList. Assigning specDefine any other way would
     * leave getSpecInfo using the list parsed from the earlier JSON.
     */
    public void setSpecDefine(String specDefine) {
        this.specDefine = specDefine;
        this.specsList = null;
    }

    public int getInfoId() {
        return infoId;
    }

    public void setInfoId(int infoId) {
        this.infoId = infoId;
    }

    public String getMainThumbnail() {
        return mainThumbnail;
    }

    public void setMainThumbnail(String mainThumbnail) {
        this.mainThumbnail = mainThumbnail;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getBuyQuantity() {
        return buyQuantity;
    }

    public void setBuyQuantity(int buyQuantity) {
        this.buyQuantity = buyQuantity;
    }

    public String getProductSpeces() {
        return productSpeces;
    }

    public void setProductSpeces(String productSpeces) {
        this.productSpeces = productSpeces;
    }

    public int getGroupedWay() {
        return groupedWay;
    }

    public void setGroupedWay(int groupedWay) {
        this.groupedWay = groupedWay;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public int getLimitMemberBuyQuantity() {
        return limitMemberBuyQuantity;
    }

    public void setLimitMemberBuyQuantity(int limitMemberBuyQuantity) {
        this.limitMemberBuyQuantity = limitMemberBuyQuantity;
    }

    public int getLeaderId() {
        return leaderId;
    }

    public void setLeaderId(int leaderId) {
        this.leaderId = leaderId;
    }

    public int getLimitTotalBuyQuantity() {
        return limitTotalBuyQuantity;
    }

    public void setLimitTotalBuyQuantity(int limitTotalBuyQuantity) {
        this.limitTotalBuyQuantity = limitTotalBuyQuantity;
    }


    public String getNextEndTime() {
        return nextEndTime;
    }

    public void setNextEndTime(String nextEndTime) {
        this.nextEndTime = nextEndTime;
    }

    public int getSellerId() {
        return sellerId;
    }

    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
    }

    public int getLimitMemberCount() {
        return limitMemberCount;
    }

    public void setLimitMemberCount(int limitMemberCount) {
        this.limitMemberCount = limitMemberCount;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getTeamNumber() {
        return teamNumber;
    }

    public void setTeamNumber(String teamNumber) {
        this.teamNumber = teamNumber;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getLotteryCount() {
        return lotteryCount;
    }

    public void setLotteryCount(int lotteryCount) {
        this.lotteryCount = lotteryCount;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public int getPlatJoinStatus() {
        return platJoinStatus;
    }

    public void setPlatJoinStatus(int platJoinStatus) {
        this.platJoinStatus = platJoinStatus;
    }

    public int getPlatMemberCount() {
        return platMemberCount;
    }

    public void setPlatMemberCount(int platMemberCount) {
        this.platMemberCount = platMemberCount;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getLottery() {
        return lottery;
    }

    public void setLottery(int lottery) {
        this.lottery = lottery;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getPartnerReward() {
        return partnerReward;
    }

    public void setPartnerReward(int partnerReward) {
        this.partnerReward = partnerReward;
    }

    public boolean isNewGuy() {
        return newGuy;
    }

    public void setNewGuy(boolean newGuy) {
        this.newGuy = newGuy;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getProductThumbnail() {
        return productThumbnail;
    }

    public void setProductThumbnail(String productThumbnail) {
        this.productThumbnail = productThumbnail;
    }

    public int getGroupingMinutes() {
        return groupingMinutes;
    }

    public void setGroupingMinutes(int groupingMinutes) {
        this.groupingMinutes = groupingMinutes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Builds "specName:valueName " for each pair in specs. For example, specs "1:11##2:21" with
     * specDefine listing spec 1 "Color" (value 11 "Red") and spec 2 "Size" (value 21 "L") gives
     * "Color:Red Size:L ", including the trailing space.
     */
    public String getSpecInfo(){
        // Returns null rather than an empty string when either input is missing, so callers can
        // tell "no spec data" apart from "nothing matched".
        if (TextUtils.isEmpty(specDefine)||TextUtils.isEmpty(specs)){
            return null;
        }
        if (specsList==null){
            // The anonymous TypeToken subclass keeps the generic List<Spec> type, which Gson needs
            // to build Spec elements. Parsing happens once per specDefine value because the result
            // is cached.
            specsList=new Gson().fromJson(specDefine,new TypeToken<List<Spec>>(){}.getType());
        }
        // Collects the output across all pairs. It stays empty if no spec id matches, and the
        // method then returns "".
        StringBuffer stringBuffer=new StringBuffer();
        /*规格id:值id##规格id*/
        String[] skuInfo=specs.split("##");
        // Each piece must have the form "number:number". A non-numeric part throws
        // NumberFormatException from Long.valueOf, and a piece with no ':' throws
        // ArrayIndexOutOfBoundsException at specValue[1].
        for (int i=0,len=skuInfo.length;i<len;i++){
            String[] specValue=skuInfo[i].split(":");
            //["规格id","值id"]
            long specId=Long.valueOf(specValue[0]);
            long specValueId=Long.valueOf(specValue[1]);
            // The outer loop has no break, so every Spec sharing the id appends its own text. An
            // unknown spec id appends nothing. A known spec whose value id is absent still appends
            // "name:" with no value after it.
            for (Spec spec:specsList){
                if (spec.getSpecId()==specId){
                    stringBuffer.append(spec.getSpec()).append(":");
                    for (SpecItem si : spec.getValues()){
                        if (si.getId() == specValueId){
                            // Stops at the first value with a matching id. The space separates
                            // this pair from the next and is left after the last one.
                            stringBuffer.append(si.getName()).append(" ");
                            break;
                        }
                    }
                }
            }
        }
        // The output keeps the order of the pairs in specs, not the order of specDefine.
        return stringBuffer.toString();
    }

    public String getImage() {
        return image;
    }

    /**
     * Clearing imageList makes the next getDisplayImage call split the new string instead of
     * returning the old first image.
     */
    public void setImage(String image) {
        this.image = image;
        this.imageList = null;
    }

    public int getLimitTotalQuantity() {
        return limitTotalQuantity;
    }

    public void setLimitTotalQuantity(int limitTotalQuantity) {
        this.limitTotalQuantity = limitTotalQuantity;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The split result is cached on first use, and setImage clears it. A later image
     * change is seen by getDisplayImage.
     */
    private String[] imageList;
    /**
     * Returns null while image is empty. Otherwise it splits on the first call and returns the
     * same array on later calls.
     */
    private String[] getImageList(){
        if(!TextUtils.isEmpty(image) && imageList == null){
            imageList = image.split(",");
        }
        return imageList;
    }
    /**
     * For "a.jpg,b.jpg" this returns "a.jpg". For "," the split drops trailing empty strings and
     * yields an empty array, so it returns null. For ",b.jpg" it returns "".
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
     * This setter does not touch specsList, because that cache depends only on specDefine. The new
     * specs string is read afresh on the next getSpecInfo call.
     */
    public void setSpecs(String specs) {
        this.specs = specs;
    }
}
