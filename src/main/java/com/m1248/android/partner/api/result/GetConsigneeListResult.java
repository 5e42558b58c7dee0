/*
 * Holds a reply's consignee list; getList returns the field as is, which is null if never set.
 */
package com.m1248.android.partner.api.result;

import com.m1248.android.partner.model.Consignee;

import java.util.List;

/**
 * The user's consignees.
 */
public class GetConsigneeListResult {
    private List<Consignee> list;

    public List<Consignee> getList() {
        return list;
    }
}
