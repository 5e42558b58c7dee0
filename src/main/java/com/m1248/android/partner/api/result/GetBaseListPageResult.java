/*
 * Adapts a paged list reply to IPagerResult by holding one GetBaseListResult page and forwarding
 * each pager query to it.
 */
package com.m1248.android.partner.api.result;

import com.m1248.android.partner.api.IPagerResult;

import java.util.ArrayList;
import java.util.List;

public class GetBaseListPageResult<D> implements IPagerResult {
    private GetBaseListResult<D> page;

    public GetBaseListResult getPage() {
        return page;
    }

    public void setPage(GetBaseListResult page) {
        this.page = page;
    }

    /**
     * Like the size and emptiness queries, this reads page without a null check, so a page must be
     * set first.
     */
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
    public List getLoadItems() {
        // A missing page gives a new empty list instead of null.
        return page == null ? new ArrayList() : page.getLoadItems();
    }
}
