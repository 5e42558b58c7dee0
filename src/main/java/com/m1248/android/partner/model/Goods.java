/*
 * Carries one product record and lets it move between Android components as a Parcelable. The
 * Parcel constructor and writeToParcel form a pair that must read and write the same fields in the
 * same order. They carry the scalar fields, the strings and the nested Partner, but none of the
 * four list fields, so those come back null after a round trip. getThumbnailsArray builds an image
 * list from two string fields, and getSpecList parses the specDefine JSON with Gson into a cached
 * list that setSpecDefine invalidates.
 */
package com.m1248.android.partner.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Apart from setSpecDefine, getSpecList and getThumbnailsArray, every accessor reads or writes one
 * field directly with no checks, and the list getters hand back the stored list itself rather than
 * a copy.
 */
public class Goods implements Parcelable {
    private int cubage;
    private int neutralCommentCount;
    private String endTime;
    private String specDefine;
    private int brandId;
    private String startTime;
    private int stock;
    private int logisticsId;
    private String description;
    private int shopId;
    private String promotionTips;
    private String catCode;
    private String nextStartTime;
    private String keywords;
    private int status;
    private String updateTime;
    private int expiredType;
    private String code;
    private boolean invoiced;
    private int startType;
    private int postFreeThreshold;
    private int price;
    private int hasImagesCommentCount;
    private String qrcode;
    private String mainThumbnail;
    private int partnerReward;
    private int ptype;
    private String createTime;
    private int weight;
    private String producingArea;
    private boolean storeGoods;
    private boolean recommended;
    private int positiveCommentCount;
    /**
     * id is the only long field, so both parcel methods use readLong and writeLong for it; an int
     * call here would misalign every field read after it.
     */
    private long id;
    private String title;
    private int passiveCommentCount;
    private int soldCount;
    private int postFreeMinCount;
    private int sortNumber;
    private int marketPrice;
    private String nextEndTime;
    private String thumbnails;
    private int commentCount;
    private int feeRate;
    private int favoriteCount;
    private String subtitle;
    private int settlementPrice;
    private int channel;
    private String props;
    /**
     * The three list fields below and specsList are not written to the Parcel, so a Goods rebuilt
     * from a Parcel has them null and they must be set again if needed.
     */
    private List<SpecDefines> specDefines;
    private List<PartnerSpecs> partnerSpecs;
    private List<PartnerSpecs> productSkuReward;
    /**
     * partner is the only nested object carried through the Parcel; it is written last and read
     * last.
     */
    private Partner partner;
    /**
     * Cache for getSpecList; null means the JSON has not been parsed yet or setSpecDefine has
     * reset it.
     */
    private List<Spec> specsList;

    /**
     * Leaves every field at its default of zero, false or null, with no lists allocated.
     */
    public Goods(){

    }

    /**
     * Rebuilds a Goods by reading fields in exactly the order writeToParcel wrote them. A Parcel
     * stores no field names, so adding, removing or reordering a field on one side without the
     * other makes every later read return the wrong value.
     */
    protected Goods(Parcel in) {
        cubage = in.readInt();
        neutralCommentCount = in.readInt();
        endTime = in.readString();
        specDefine = in.readString();
        brandId = in.readInt();
        startTime = in.readString();
        stock = in.readInt();
        logisticsId = in.readInt();
        description = in.readString();
        shopId = in.readInt();
        promotionTips = in.readString();
        catCode = in.readString();
        nextStartTime = in.readString();
        keywords = in.readString();
        status = in.readInt();
        updateTime = in.readString();
        expiredType = in.readInt();
        code = in.readString();
        // Booleans travel as one byte; any nonzero byte reads as true, matching the 1 or 0 that
        // writeToParcel writes.
        invoiced = in.readByte() != 0;
        startType = in.readInt();
        postFreeThreshold = in.readInt();
        price = in.readInt();
        hasImagesCommentCount = in.readInt();
        qrcode = in.readString();
        mainThumbnail = in.readString();
        partnerReward = in.readInt();
        ptype = in.readInt();
        createTime = in.readString();
        weight = in.readInt();
        producingArea = in.readString();
        storeGoods = in.readByte() != 0;
        recommended = in.readByte() != 0;
        positiveCommentCount = in.readInt();
        id = in.readLong();
        title = in.readString();
        passiveCommentCount = in.readInt();
        soldCount = in.readInt();
        postFreeMinCount = in.readInt();
        sortNumber = in.readInt();
        marketPrice = in.readInt();
        nextEndTime = in.readString();
        thumbnails = in.readString();
        commentCount = in.readInt();
        feeRate = in.readInt();
        favoriteCount = in.readInt();
        subtitle = in.readString();
        settlementPrice = in.readInt();
        channel = in.readInt();
        props = in.readString();
        // Partner's own class loader is passed so the platform can instantiate it; a null partner
        // written by writeParcelable reads back as null.
        partner = in.readParcelable(Partner.class.getClassLoader());
    }

    /**
     * The platform looks up this static CREATOR field by name to rebuild Goods objects and arrays
     * from a Parcel, so it must stay public, static and named CREATOR.
     */
    public static final Creator<Goods> CREATOR = new Creator<Goods>() {
        @Override
        public Goods createFromParcel(Parcel in) {
            return new Goods(in);
        }

        @Override
        public Goods[] newArray(int size) {
            return new Goods[size];
        }
    };

    public int getCubage() {
        return cubage;
    }

    public void setCubage(int cubage) {
        this.cubage = cubage;
    }

    public int getNeutralCommentCount() {
        return neutralCommentCount;
    }

    public void setNeutralCommentCount(int neutralCommentCount) {
        this.neutralCommentCount = neutralCommentCount;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSpecDefine() {
        return specDefine;
    }

    public void setSpecDefine(String specDefine) {
        this.specDefine = specDefine;
        // Dropping the cached list makes the next getSpecList call parse the new JSON instead of
        // returning a list built from the old string.
        this.specsList = null;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getLogisticsId() {
        return logisticsId;
    }

    public void setLogisticsId(int logisticsId) {
        this.logisticsId = logisticsId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getPromotionTips() {
        return promotionTips;
    }

    public void setPromotionTips(String promotionTips) {
        this.promotionTips = promotionTips;
    }

    public String getCatCode() {
        return catCode;
    }

    public void setCatCode(String catCode) {
        this.catCode = catCode;
    }

    public String getNextStartTime() {
        return nextStartTime;
    }

    public void setNextStartTime(String nextStartTime) {
        this.nextStartTime = nextStartTime;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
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

    public int getExpiredType() {
        return expiredType;
    }

    public void setExpiredType(int expiredType) {
        this.expiredType = expiredType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isInvoiced() {
        return invoiced;
    }

    public void setInvoiced(boolean invoiced) {
        this.invoiced = invoiced;
    }

    public int getStartType() {
        return startType;
    }

    public void setStartType(int startType) {
        this.startType = startType;
    }

    public int getPostFreeThreshold() {
        return postFreeThreshold;
    }

    public void setPostFreeThreshold(int postFreeThreshold) {
        this.postFreeThreshold = postFreeThreshold;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getHasImagesCommentCount() {
        return hasImagesCommentCount;
    }

    public void setHasImagesCommentCount(int hasImagesCommentCount) {
        this.hasImagesCommentCount = hasImagesCommentCount;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getMainThumbnail() {
        return mainThumbnail;
    }

    public void setMainThumbnail(String mainThumbnail) {
        this.mainThumbnail = mainThumbnail;
    }

    public int getPartnerReward() {
        return partnerReward;
    }

    public void setPartnerReward(int partnerReward) {
        this.partnerReward = partnerReward;
    }

    public int getPtype() {
        return ptype;
    }

    public void setPtype(int ptype) {
        this.ptype = ptype;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getProducingArea() {
        return producingArea;
    }

    public void setProducingArea(String producingArea) {
        this.producingArea = producingArea;
    }

    public boolean isStoreGoods() {
        return storeGoods;
    }

    public void setStoreGoods(boolean storeGoods) {
        this.storeGoods = storeGoods;
    }

    public boolean isRecommended() {
        return recommended;
    }

    public void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }

    public int getPositiveCommentCount() {
        return positiveCommentCount;
    }

    public void setPositiveCommentCount(int positiveCommentCount) {
        this.positiveCommentCount = positiveCommentCount;
    }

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

    public int getPassiveCommentCount() {
        return passiveCommentCount;
    }

    public void setPassiveCommentCount(int passiveCommentCount) {
        this.passiveCommentCount = passiveCommentCount;
    }

    public int getSoldCount() {
        return soldCount;
    }

    public void setSoldCount(int soldCount) {
        this.soldCount = soldCount;
    }

    public int getPostFreeMinCount() {
        return postFreeMinCount;
    }

    public void setPostFreeMinCount(int postFreeMinCount) {
        this.postFreeMinCount = postFreeMinCount;
    }

    public int getSortNumber() {
        return sortNumber;
    }

    public void setSortNumber(int sortNumber) {
        this.sortNumber = sortNumber;
    }

    public int getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(int marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getNextEndTime() {
        return nextEndTime;
    }

    public void setNextEndTime(String nextEndTime) {
        this.nextEndTime = nextEndTime;
    }

    public String getThumbnails() {
        return thumbnails;
    }

    public void setThumbnails(String thumbnails) {
        this.thumbnails = thumbnails;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getFeeRate() {
        return feeRate;
    }

    public void setFeeRate(int feeRate) {
        this.feeRate = feeRate;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getSettlementPrice() {
        return settlementPrice;
    }

    public void setSettlementPrice(int settlementPrice) {
        this.settlementPrice = settlementPrice;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getProps() {
        return props;
    }

    public void setProps(String props) {
        this.props = props;
    }

    public List<PartnerSpecs> getPartnerSpecs() {
        return partnerSpecs;
    }

    public void setPartnerSpecs(List<PartnerSpecs> partnerSpecs) {
        this.partnerSpecs = partnerSpecs;
    }

    public List<SpecDefines> getSpecDefines() {
        return specDefines;
    }

    public void setSpecDefines(List<SpecDefines> specDefines) {
        this.specDefines = specDefines;
    }

    public Partner getPartner() {
        return partner;
    }

    public void setPartner(Partner partner) {
        this.partner = partner;
    }

    /**
     * productSkuReward shares the PartnerSpecs element type with partnerSpecs but is a separate
     * field, and neither is parceled.
     */
    public List<PartnerSpecs> getProductSkuReward() {
        return productSkuReward;
    }

    public void setProductSkuReward(List<PartnerSpecs> productSkuReward) {
        this.productSkuReward = productSkuReward;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, which is what this flag reports.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cubage);
        dest.writeInt(neutralCommentCount);
        dest.writeString(endTime);
        dest.writeString(specDefine);
        dest.writeInt(brandId);
        dest.writeString(startTime);
        dest.writeInt(stock);
        dest.writeInt(logisticsId);
        dest.writeString(description);
        dest.writeInt(shopId);
        dest.writeString(promotionTips);
        dest.writeString(catCode);
        dest.writeString(nextStartTime);
        dest.writeString(keywords);
        dest.writeInt(status);
        dest.writeString(updateTime);
        dest.writeInt(expiredType);
        dest.writeString(code);
        // true becomes 1 and false becomes 0; the constructor maps any nonzero byte back to true.
        dest.writeByte((byte) (invoiced ? 1 : 0));
        dest.writeInt(startType);
        dest.writeInt(postFreeThreshold);
        dest.writeInt(price);
        dest.writeInt(hasImagesCommentCount);
        dest.writeString(qrcode);
        dest.writeString(mainThumbnail);
        dest.writeInt(partnerReward);
        dest.writeInt(ptype);
        dest.writeString(createTime);
        dest.writeInt(weight);
        dest.writeString(producingArea);
        dest.writeByte((byte) (storeGoods ? 1 : 0));
        dest.writeByte((byte) (recommended ? 1 : 0));
        dest.writeInt(positiveCommentCount);
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeInt(passiveCommentCount);
        dest.writeInt(soldCount);
        dest.writeInt(postFreeMinCount);
        dest.writeInt(sortNumber);
        dest.writeInt(marketPrice);
        dest.writeString(nextEndTime);
        dest.writeString(thumbnails);
        dest.writeInt(commentCount);
        dest.writeInt(feeRate);
        dest.writeInt(favoriteCount);
        dest.writeString(subtitle);
        dest.writeInt(settlementPrice);
        dest.writeInt(channel);
        dest.writeString(props);
        // flags are passed through so Partner gets the same write context as this object.
        dest.writeParcelable(partner, flags);
    }

    /**
     * Pairs a skuSpecs string with an int skuReward. It is not Parcelable and only lives in the
     * specDefines list, which is not written to the Parcel.
     */
    public static class SpecDefines {
        private String skuSpecs;
        private int skuReward;

        public int getSkuReward() {
            return skuReward;
        }

        public void setSkuReward(int skuReward) {
            this.skuReward = skuReward;
        }

        public String getSkuSpecs() {
            return skuSpecs;
        }

        public void setSkuSpecs(String skuSpecs) {
            this.skuSpecs = skuSpecs;
        }
    }

    /**
     * Builds a new list on each call: mainThumbnail first if non-empty, then each piece of the
     * comma-separated thumbnails string. For mainThumbnail "a.jpg" and thumbnails "b.jpg,c.jpg"
     * the result is [a.jpg, b.jpg, c.jpg], and if both are empty or null the result is an empty
     * list. Entries are neither trimmed nor de-duplicated, so "b.jpg, c.jpg" yields " c.jpg", and
     * a main image also listed in thumbnails appears twice.
     */
    public List<String> getThumbnailsArray(){
        List<String> tlist = new ArrayList<>();
        if(!TextUtils.isEmpty(mainThumbnail))
            tlist.add(mainThumbnail);
        if(!TextUtils.isEmpty(thumbnails)) {
            // String.split drops trailing empty strings but keeps inner ones, so "b.jpg,,c.jpg"
            // gives three entries with an empty one in the middle.
            String[] ts = thumbnails.split(",");
            for (String t : ts) {
                tlist.add(t);
            }
        }
        return tlist;
    }

    /**
     * Int codes for the status field; setStatus accepts any int, so nothing in this class ties
     * status to these three values.
     */
    public static final int STATUS_ADDED = 10;
    public static final int STATUS_REMOVED = 20;
    public static final int STATUS_DELETED = 30;

    /**
     * Returns the specs parsed from the specDefine JSON. An empty or null specDefine gives a fresh
     * empty list that is not cached, so changes to it are lost. Otherwise the parse runs once and
     * later calls reuse the result until setSpecDefine changes the string.
     */
    public List<Spec> getSpecList(){
        if(TextUtils.isEmpty(specDefine))
            return new ArrayList<>();
        // The parsed list is kept in specsList until setSpecDefine resets it. Callers get the
        // cached instance itself, so changing it changes what later calls return.
        if(specsList==null){
            // A Gson instance is created only on a cache miss; malformed JSON in specDefine makes
            // fromJson throw before anything is cached, so the next call tries again.
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the List<Spec> element type, which erasure
            // would otherwise lose, so Gson builds Spec objects rather than generic maps.
            specsList = gson.fromJson(specDefine,new TypeToken<List<Spec>>(){}.getType());
        }

        return specsList;
    }
}
