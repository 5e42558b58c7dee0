/*
 * Mutable model for a wholesale listing: most members are plain getters and setters over price,
 * time, audit and sharing fields, while a few derive display data. getSpecList parses the JSON in
 * productSpecDefine into Spec objects once and caches them in specsList until setProductSpecDefine
 * replaces the text. getSpecInfo turns a SKU into a spec label. It prefers the selected
 * ProductSKU, which getSelectedSKU defaults to the first entry of goodsSkuList, and otherwise
 * decodes the deprecated sku's id pairs against the parsed specs. getThumbnailsArray builds an
 * image list from the main thumbnail and a comma-separated image string.
 */
package com.m1248.android.partner.model.wholesale;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.m1248.android.partner.model.SKU;
import com.m1248.android.partner.model.Spec;
import com.m1248.android.partner.model.SpecItem;

import java.util.ArrayList;
import java.util.List;

public class WholesaleProduct {
    private long id;
    private long tenantId;
    private String createTime;
    private long shopId;
    private String title;
    private String shareTitle;
    private String startTime;
    private String endTime;
    @Deprecated
    private int limitBuyQuantity;
    private int productId;
    private String productDescription;
    private String shareDesc;
    private int sortNumber;
    private String nextStartTime;
    private int skuId;
    private int marketPrice;
    private String productThumbnail;
    private int proxyPrice;
    private String description;
    private String auditRemark;
    @Deprecated
    private int price;//not use
    private String shareImage;
    private int status;
    private int auditStatus;
    private String auditTime;
    private String updateTime;
    private int activityPlat;
    private String nextEndTime;
    private String image;
    private int limitMemberType;
    private int productSoldCount;
    private String productSubTitle;
    private int originalPrice;
    private int feeRate; // 手续费
    private int soldQuantity;
    /**
     * SKUs of the listing. getSelectedSKU picks the first entry when nothing is selected, and
     * replacing this list does not reset a SKU that was already chosen.
     */
    private List<ProductSKU> goodsSkuList;

    private String productTitle;
    /**
     * JSON array of Spec objects, which getSpecList reads through Gson as List<Spec> and caches in
     * specsList.
     */
    private String productSpecDefine;
    private String productMainThumbnail;
    private int productStatus;
    @Deprecated
    private SKU sku;// use goodsSkuList instead

    // 选中的sku
    private ProductSKU selectedSKU;

    /**
     * Parsed form of productSpecDefine, filled on the first getSpecList call. setProductSpecDefine
     * resets it, so the next getSpecList parses the new definitions.
     */
    private List<Spec> specsList;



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

    /**
     * Null and empty text both come back as an empty string, so callers can use the result without
     * a null check.
     */
    public String getProductDescription() {
        return TextUtils.isEmpty(productDescription) ? "" : productDescription;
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

    public String getProductSubTitle() {
        return productSubTitle;
    }

    public void setProductSubTitle(String productSubTitle) {
        this.productSubTitle = productSubTitle;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getProxyPrice() {
        return proxyPrice;
    }

    public void setProxyPrice(int proxyPrice) {
        this.proxyPrice = proxyPrice;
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

    public int getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(int productStatus) {
        this.productStatus = productStatus;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    /**
     * Same null-to-empty mapping as getProductDescription.
     */
    public String getDescription() {
        return TextUtils.isEmpty(description) ? "" : description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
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

    public String getProductThumbnail() {
        return productThumbnail;
    }

    public void setProductThumbnail(String productThumbnail) {
        this.productThumbnail = productThumbnail;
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

    @Deprecated
    public SKU getSku() {
        return sku;
    }

    @Deprecated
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

    public String getProductSpecDefine() {
        return productSpecDefine;
    }

    public void setProductSpecDefine(String productSpecDefine) {
        this.productSpecDefine = productSpecDefine;
        // Dropping the cache makes the next getSpecList parse the new text; without it getSpecInfo
        // would keep decoding against the old specs.
        this.specsList = null;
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

    /**
     * Builds a new list on each call: the main thumbnail first if it is not empty, then every
     * piece of image split on commas, in order and untrimmed. Example: productMainThumbnail
     * "a.jpg" and image "b.jpg,c.jpg" give [a.jpg, b.jpg, c.jpg]; with both empty the list is
     * empty.
     */
    public List<String> getThumbnailsArray() {
        List<String> tlist = new ArrayList<>();
        if (!TextUtils.isEmpty(productMainThumbnail)) {
            tlist.add(productMainThumbnail);
        }
        if (!TextUtils.isEmpty(image)) {
            String[] ts = image.split(",");
            for (String t : ts) {
                tlist.add(t);
            }
        }
        return tlist;
    }

    /**
     * Decodes against getSpecList(), which may parse and cache productSpecDefine on the way.
     */
    public String getSpecInfo() {
        return getSpecInfo(getSpecList());
    }



    /**
     * Returns null when there is neither a selected SKU nor a deprecated sku, or when only sku is
     * present and its spec string or the given list is empty. Calling getSelectedSKU here can also
     * store the default first SKU as a side effect.
     */
    public String getSpecInfo(List<Spec> specsList) {
        String s = null;

        if (sku != null || getSelectedSKU() != null) {
            // A selected SKU, including the default taken from goodsSkuList, wins over sku, and
            // its preformatted name is used as is.
            if (getSelectedSKU() != null) {
                s = getSelectedSKU().getSpecNameFormat();
            } else {
                if (!TextUtils.isEmpty(sku.getSpecs()) && specsList != null && specsList.size() > 0) {
                    StringBuffer sb = new StringBuffer();

                    // sku.getSpecs() holds specId:valueId pairs joined by ##. Example: in
                    // "3:10##5:22", spec 3 is named Color with value 10 named Red, and spec 5 is
                    // named Size with value 22 named L; the result is "Color:Red Size:L " with a
                    // trailing space.
                    String[] idAs = sku.getSpecs().split("##");

                    for (int i = 0; i < idAs.length; i++) {
                        String[] ids = idAs[i].split(":");

                        // Each pair must contain a colon and two numeric ids. Otherwise
                        // Long.valueOf throws NumberFormatException, or the ids[1] access throws
                        // ArrayIndexOutOfBoundsException.
                        long specId = Long.valueOf(ids[0]);
                        long specValueId = Long.valueOf(ids[1]);

                        // Pairs whose spec id matches nothing add no text. A matching spec whose
                        // values lack the value id still adds its name and colon. The loop does
                        // not stop at the first match, so every spec sharing the id is appended.
                        for (Spec spec : specsList) {
                            if (spec.getSpecId() == specId) {
                                sb.append(spec.getSpec()).append(":");

                                for (SpecItem si : spec.getValues()) {
                                    if (si.getId() == specValueId) {
                                        sb.append(si.getName()).append(" ");
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    s = sb.toString();
                }
            }
        }

        return s;
    }

    /**
     * Null or empty productSpecDefine yields a new empty list on each call and leaves the cache
     * alone. Otherwise Gson parses the text once and the cached list itself is returned, so
     * changes a caller makes to it show up in later calls. Malformed JSON makes Gson throw.
     */
    public List<Spec> getSpecList() {
        List<Spec> list = null;
        if (TextUtils.isEmpty(productSpecDefine)) {
            list = new ArrayList<Spec>();
        } else {
            if (specsList == null) {
                specsList = new Gson().fromJson(productSpecDefine, new TypeToken<List<Spec>>() {
                }.getType());
            }
            list = specsList;
        }
        return list;
    }

    public List<ProductSKU> getGoodsSkuList() {
        return goodsSkuList;
    }

    public void setGoodsSkuList(List<ProductSKU> goodsSkuList) {
        this.goodsSkuList = goodsSkuList;
    }

    /**
     * Returns null only while nothing is selected and goodsSkuList is null or empty.
     */
    public ProductSKU getSelectedSKU() {
        if (selectedSKU == null && goodsSkuList != null && goodsSkuList.size() > 0) {
            selectedSKU = goodsSkuList.get(0);
        }
        return selectedSKU;
    }

    /**
     * Setting null lets the next getSelectedSKU fall back to the first SKU again.
     */
    public void setSelectedSKU(ProductSKU selectedSKU) {
        this.selectedSKU = selectedSKU;
    }

    @Deprecated
    public int getLimitBuyQuantity() {
        return limitBuyQuantity;
    }

    @Deprecated
    public void setLimitBuyQuantity(int limitBuyQuantity) {
        this.limitBuyQuantity = limitBuyQuantity;
    }

    @Deprecated
    public int getPrice() {
        return price;
    }

    @Deprecated
    public void setPrice(int price) {
        this.price = price;
    }
}
