/*
 * Carries the home page template items of a reply as a list of IndexItem, with one getter and
 * setter pair.
 */
package com.m1248.android.partner.api.result;

import com.m1248.android.partner.model.IndexItem;

import java.util.List;

public class GetIndexResult {
    /**
     *  首页模板项目列表
     */
    private List<IndexItem> homepageList;

    public List<IndexItem> getHomepageList() {
        return homepageList;
    }

    public void setHomepageList(List<IndexItem> homepageList) {
        this.homepageList = homepageList;
    }
}
