/*
 * Holds a wholesale detail reply: the wholesale info, deposit and credit integers, more wholesale
 * entries, a share link and the shop. Besides plain accessors, getMaxStock derives the purchase
 * cap from the info's SKU.
 */
package com.m1248.android.partner.api.result;

import com.m1248.android.partner.model.Shop;
import com.m1248.android.partner.model.wholesale.WholesaleInfo;

import java.util.List;

public class GetWholesaleInfoDetailResult {
    private WholesaleInfo info;
    private int deposit;
    private int credit;
    private List<WholesaleInfo> moreInfoList;

    private String sharedLink;

    private Shop shop;

    public String getSharedLink() {
        return sharedLink;
    }

    public void setSharedLink(String sharedLink) {
        this.sharedLink = sharedLink;
    }

    public Shop getShop() {
        return shop;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public int getDeposit() {
        return deposit;
    }

    public void setDeposit(int deposit) {
        this.deposit = deposit;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public WholesaleInfo getInfo() {
        return info;
    }

    public void setInfo(WholesaleInfo info) {
        this.info = info;
    }

    public List<WholesaleInfo> getMoreInfoList() {
        return moreInfoList;
    }

    public void setMoreInfoList(List<WholesaleInfo> moreInfoList) {
        this.moreInfoList = moreInfoList;
    }

    /**
     * The cap is just the SKU's stock, with no purchase limit applied, and both info and its SKU
     * must be non-null.
     */
    public long getMaxStock() {
        return info.getSku().getStock();
    }
}
