/*
 * Holds a group-buy detail reply with the SKU list, and derives from it the most units a member
 * may buy and the spec data of the product. getMaxStock caps the SKU stock by the info's
 * per-member or total purchase limits. getSpecList and getSpecInfo parse the product's JSON spec
 * definition once with Gson and cache it in specsList for later calls.
 */
package com.m1248.android.partner.api.result;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.m1248.android.partner.model.Goods;
import com.m1248.android.partner.model.GrouponInfo;
import com.m1248.android.partner.model.GrouponRecord;
import com.m1248.android.partner.model.SKU;
import com.m1248.android.partner.model.Spec;
import com.m1248.android.partner.model.SpecItem;

import java.util.ArrayList;
import java.util.List;

public class GetGrouponAADetailResult {
    private GrouponInfo info;

    private List<GrouponInfo> moreInfoList;

    private Goods product;

    private List<SKU> skuList;

    private GrouponRecord record;

    private String sharedLink;

    private List<Spec> specsList;

    public GrouponInfo getInfo() {
        return info;
    }

    public void setInfo(GrouponInfo info) {
        this.info = info;
    }

    public List<GrouponInfo> getMoreInfoList() {
        return moreInfoList;
    }

    public void setMoreInfoList(List<GrouponInfo> moreInfoList) {
        this.moreInfoList = moreInfoList;
    }

    public Goods getProduct() {
        return product;
    }

    public void setProduct(Goods product) {
        this.product = product;
    }

    public List<SKU> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<SKU> skuList) {
        this.skuList = skuList;
    }

    /**
     * With a per-member limit of 0, a total limit of 0 together with a nonzero member count gives
     * the SKU stock; otherwise it gives the lesser of stock and total limit. A nonzero per-member
     * limit gives the lesser of stock and that limit. For example, member limit 0, total 0, member
     * count 5 and stock 40 give 40; member limit 0, total 30 and stock 40 give 30; member limit 2
     * and stock 40 give 2.
     */
    public long getMaxStock() {
        return info.getLimitMemberBuyQuantity() == 0 ?
                (
                        info.getLimitTotalQuantity() == 0 && info.getLimitMemberCount() != 0 ?
                                info.getSku().getStock() :
                                (info.getSku().getStock() > info.getLimitTotalQuantity() ?
                                        info.getLimitTotalQuantity() :
                                        info.getSku().getStock())
                ) :
                (
                        info.getSku().getStock() < info.getLimitMemberBuyQuantity() ?
                                info.getSku().getStock() :
                                info.getLimitMemberBuyQuantity()
                );
    }

    /**
     * Returns the raw per-member limit, where 0 sends getMaxStock to its total-limit branch.
     */
    public long getLimitQuantity(){
        return info.getLimitMemberBuyQuantity();
    }

    public GrouponRecord getRecord() {
        return record;
    }

    public void setRecord(GrouponRecord record) {
        this.record = record;
    }

    public String getSharedLink() {
        return sharedLink;
    }

    public void setSharedLink(String sharedLink) {
        this.sharedLink = sharedLink;
    }

    /**
     * An empty spec definition yields a fresh empty list; otherwise the Gson parse is done once
     * and the cached list is returned from then on.
     */
    public List<Spec> getSpecList() {
        List<Spec> specList;
        if (TextUtils.isEmpty(product.getSpecDefine())) {
            specList = new ArrayList<>();
        }else {
            if (specsList == null) {
                specsList = new Gson().fromJson(product.getSpecDefine(), new TypeToken<List<Spec>>() {
                }.getType());
            }
            specList = specsList;
        }

        return specList;
    }

    public String getSpecInfo() {
        // Returns null when the product has no spec definition, the info has no SKU, or that SKU's
        // spec string is empty.
        if (TextUtils.isEmpty(product.getSpecDefine()) || info.getSku() == null || TextUtils.isEmpty(info.getSku().getSpecs()))  {
            return null;
        }
        if (specsList == null) {
            specsList = new Gson().fromJson(product.getSpecDefine(), new TypeToken<List<Spec>>() {
            }.getType());
        }

        StringBuffer sb = new StringBuffer();
        // Each "##"-separated part is attributeId:valueId; for example "3:11##4:20" appends the
        // name of value 11 under spec 3, then that of value 20 under spec 4, with no separator.
        String[] order = info.getSku().getSpecs().split("##");
        for (int i = 0; i < order.length; i++) {
            String[] specAttr = order[i].split(":");
            long aid = Long.valueOf(specAttr[0]);
            // A part that is not two numbers split by a colon throws here, either
            // NumberFormatException or an index out of range.
            long vid = Long.valueOf(specAttr[1]);
            for (Spec spec : specsList) {
                if (spec.getSpecId() == aid) {
                    for (SpecItem si : spec.getValues()) {
                        if (si.getId() == vid) {
                            sb.append(si.getName());
                            // The break stops only the value loop; the scan over the remaining
                            // specs carries on.
                            break;
                        }
                    }
                }
            }
        }
        return sb.toString();
    }
}
