/*
 * Wraps one page of goods together with a category list. It exposes the page through IPagerResult,
 * so list screens can read it like any other pager result, and each interface method delegates to
 * the inner page.
 */
package com.m1248.android.partner.api.result;

import com.m1248.android.partner.api.IPagerResult;
import com.m1248.android.partner.model.Goods;
import com.m1248.android.partner.model.ZJCategory;

import java.util.ArrayList;
import java.util.List;

public class GetZJGoodsListResult implements IPagerResult<Goods> {
    /**
     * Both fields start as empty objects, so the delegating methods have a page before any setter
     * runs. setPage must be given a non-null page, since every interface method calls through it.
     */
    private GetBaseListResult<Goods> page = new GetBaseListResult<>();
    private List<ZJCategory> categoryList = new ArrayList<>();

    public GetBaseListResult<Goods> getPage() {
        return page;
    }

    public void setPage(GetBaseListResult<Goods> page) {
        this.page = page;
    }

    public List<ZJCategory> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<ZJCategory> categoryList) {
        this.categoryList = categoryList;
    }

    @Override
    public boolean isLoaded() {
        return page.isLoaded();
    }

    @Override
    public boolean isLoadEmpty() {
        return page.isLoadEmpty();
    }

    @Override
    public int getLoadPageSize() {
        return page.getLoadPageSize();
    }

    @Override
    public List<Goods> getLoadItems() {
        return page.getLoadItems();
    }
}
