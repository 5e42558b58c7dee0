/*
 * Bundles a product's detail reply: the product itself, its list of SKUs and a share link string,
 * each exposed through a plain getter and setter with no derived logic.
 */
package com.m1248.android.partner.api.result;

import com.m1248.android.partner.model.Goods;
import com.m1248.android.partner.model.SKU;

import java.util.List;

public class GetGoodsDetailResult {
    private Goods product;

    private List<SKU> skuList;

    private String shareUrl;

    public List<SKU> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<SKU> skuList) {
        this.skuList = skuList;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public Goods getProduct() {
        return product;
    }

    public void setProduct(Goods product) {
        this.product = product;
    }
}
