/*
 * Carries page numbers and goods with getters only; no code here sets the fields.
 */
package com.m1248.android.partner.api.result;

import com.m1248.android.partner.model.Goods;

import java.util.List;

/**
 * One page of the goods a search found.
 */
public class SearchGoodsResult {
    private int pageNumber;
    private int pageSize;
    private int count;
    private List<Goods> productList;

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returned unwrapped, unlike SearchOrderResult, so a missing list comes back null.
     */
    public List<Goods> getProductList() {
        return productList;
    }
}
