/*
 * Carries one page of the member list: the request type and paging values alongside the total
 * count and the items on this page. Fields are only stored and returned, so nothing here checks
 * that listMap holds at most pageSize items or that pageNumber lies within count.
 */
package com.m1248.android.partner.model.army;

import java.util.List;

/**
 * page of the army list
 */
public class MyArmyListPage {

    /**会员or达人**/
    private int reqType;
    private int pageSize;
    private int pageNumber;

    /**总数**/
    private int count;
    /**会员信息列表**/
    private List<MyArmyListItem> listMap;

    /**
     * The empty constructor leaves every int at 0 and listMap null; values arrive only through the
     * setters.
     */
    public MyArmyListPage(){}

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getReqType() {
        return reqType;
    }

    public void setReqType(int reqType) {
        this.reqType = reqType;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public List<MyArmyListItem> getListMap() {
        return listMap;
    }

    public void setListMap(List<MyArmyListItem> listMap) {
        this.listMap = listMap;
    }
}
