/*
 * Adapts a GetBaseListResultV2 page to IPagerResult by forwarding each pager query to it, and
 * carries credit and deposit integers alongside the page.
 */
package com.m1248.android.partner.api.result;

import com.m1248.android.partner.api.IPagerResult;

import java.util.ArrayList;
import java.util.List;

public class GetBaseListPageResultV2<D> implements IPagerResult {
    private GetBaseListResultV2<D> page;

    private int credit;
    private int deposit;

    public GetBaseListResultV2 getPage() {
        return page;
    }

    public void setPage(GetBaseListResultV2 page) {
        this.page = page;
    }

    /**
     * Like the emptiness and page size queries, this dereferences page directly, so a page must be
     * present before any of them is called.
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
        // Only this query guards against a null page, returning a new empty list in that case.
        return page == null ? new ArrayList() : page.getLoadItems();
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public int getDeposit() {
        return deposit;
    }

    public void setDeposit(int deposit) {
        this.deposit = deposit;
    }
}
