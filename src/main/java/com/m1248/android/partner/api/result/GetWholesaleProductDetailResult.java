/*
 * Holds the reply for one wholesale product's detail: the product, its shop, a share link, a
 * deposit and a credit figure, all set and read through plain accessors. getMaxStock is the only
 * derived value, and it picks a stock count from one of the two product fields.
 */
package com.m1248.android.partner.api.result;

import com.m1248.android.partner.model.Shop;
import com.m1248.android.partner.model.wholesale.WholesaleProduct;

public class GetWholesaleProductDetailResult {
    private WholesaleProduct goods;

    private String sharedLink;

    public String getSharedLink() {
        return sharedLink;
    }

    public void setSharedLink(String sharedLink) {
        this.sharedLink = sharedLink;
    }

    private Shop shop;

    //产品的保证金
    private int deposit;

    @Deprecated
    private WholesaleProduct info;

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

    private int credit;

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }


    /**
     * The deprecated info field wins whenever it is set, even if goods also has a selected SKU.
     * Otherwise the stock comes from the SKU selected on goods. When info is null and goods has no
     * selected SKU, the result is 0.
     */
    public long getMaxStock() {
        if (info != null) {
            return info.getSku().getStock();
        } else if (goods.getSelectedSKU() != null) {
            return goods.getSelectedSKU().getSku().getStock();
        }
        return 0;
    }

    public void setGoods(WholesaleProduct goods) {
        this.goods = goods;
    }

    public WholesaleProduct getGoods() {
        return goods;
    }

    @Deprecated
    public WholesaleProduct getInfo() {
        return info;
    }

    @Deprecated
    public void setInfo(WholesaleProduct info) {
        this.info = info;
    }
}
