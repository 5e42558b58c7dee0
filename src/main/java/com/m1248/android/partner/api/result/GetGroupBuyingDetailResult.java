/*
 * Holds a group-buy detail reply (product, group-buy info, the record, more group-buys and a share
 * link) and derives spec data from the product's spec definition text. getSpecList and getSpecInfo
 * both parse that JSON text with Gson into a list of Spec on first use and keep it in specsList,
 * so later calls reuse the parsed list. getSpecInfo then turns the SKU's encoded spec string into
 * the matching value names.
 */
package com.m1248.android.partner.api.result;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.m1248.android.partner.model.Goods;
import com.m1248.android.partner.model.GrouponInfo;
import com.m1248.android.partner.model.GrouponRecord;
import com.m1248.android.partner.model.Spec;
import com.m1248.android.partner.model.SpecItem;

import java.util.ArrayList;
import java.util.List;

public class GetGroupBuyingDetailResult {
    private Goods product;
    private List<Spec> specsList;

    private String sharedLink;
    /**
     * 更多拼团
     */
    private List<GrouponInfo> moreInfoList;

    private GrouponInfo info;

    private GrouponRecord record;

    public Goods getProduct() {
        return product;
    }

    public void setProduct(Goods product) {
        this.product = product;
    }

    public String getSharedLink() {
        return sharedLink;
    }

    public void setSharedLink(String sharedLink) {
        this.sharedLink = sharedLink;
    }

    public List<GrouponInfo> getMoreInfoList() {
        return moreInfoList;
    }

    public void setMoreInfoList(List<GrouponInfo> moreInfoList) {
        this.moreInfoList = moreInfoList;
    }

    public GrouponInfo getInfo() {
        return info;
    }

    public void setInfo(GrouponInfo info) {
        this.info = info;
    }

    public GrouponRecord getRecord() {
        return record;
    }

    public void setRecord(GrouponRecord record) {
        this.record = record;
    }

    /**
     * An empty spec definition gives a new empty list on each call and leaves specsList untouched;
     * otherwise the cached parse is returned, so a product replaced after the first parse keeps
     * the old specs.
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
        // The SKU spec string is attributeId:valueId pairs joined by "##"; for example
        // "3:11##4:20" looks up value 11 under spec 3 and value 20 under spec 4 and appends their
        // names with no separator.
        String[] order = info.getSku().getSpecs().split("##");
        for (int i = 0; i < order.length; i++) {
            String[] specAttr = order[i].split(":");
            // Long.valueOf throws NumberFormatException on a non-numeric part, and a pair without
            // a colon makes specAttr[1] out of range.
            long aid = Long.valueOf(specAttr[0]);
            long vid = Long.valueOf(specAttr[1]);
            for (Spec spec : specsList) {
                if (spec.getSpecId() == aid) {
                    for (SpecItem si : spec.getValues()) {
                        if (si.getId() == vid) {
                            sb.append(si.getName());
                            // The break ends only the value search; the outer loop still scans the
                            // remaining specs, so each spec sharing that id can append a name.
                            break;
                        }
                    }
                }
            }
        }
        return sb.toString();
    }
}
