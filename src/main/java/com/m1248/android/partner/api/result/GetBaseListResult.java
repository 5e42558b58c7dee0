package com.m1248.android.partner.api.result;

import com.m1248.android.partner.api.IPagerResult;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a list: the rows of page pageNumber (pageSize rows asked for) out of count rows in
 * all. getLoadPageSize is the number of rows this page holds, which the lists compare with the
 * page size they asked for to know whether more pages follow.
 */
public class GetBaseListResult<D> implements IPagerResult<D> {
    private int count;
    private int pageNumber;
    private int pageSize;
    private List<D> rows = new ArrayList<>();

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<D> getRows() {
        return rows;
    }

    public void setRows(List<D> rows) {
        this.rows = rows;
    }

    @Override
    public boolean isLoaded() {
        return rows != null;
    }

    @Override
    public boolean isLoadEmpty() {
        return rows == null || rows.isEmpty();
    }

    @Override
    public List<D> getLoadItems() {
        return rows == null ? new ArrayList<D>() : rows;
    }

    @Override
    public int getLoadPageSize() {
        return rows == null ? 0 : rows.size();
    }
}
