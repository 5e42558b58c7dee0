package com.m1248.android.partner.api.result;

import com.m1248.android.partner.api.IPagerResult;
import com.m1248.android.partner.model.Order;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the orders a search by serial number found. Like GetBaseListResult,
 * getLoadPageSize is the number of orders this page holds.
 */
public class SearchOrderResult implements IPagerResult<Order> {
    private List<Order> orderList;

    @Override
    public boolean isLoaded() {
        return orderList != null;
    }

    @Override
    public boolean isLoadEmpty() {
        return orderList == null || orderList.isEmpty();
    }

    @Override
    public List<Order> getLoadItems() {
        return orderList == null ? new ArrayList<Order>() : orderList;
    }

    @Override
    public int getLoadPageSize() {
        return orderList == null ? 0 : orderList.size();
    }
}
