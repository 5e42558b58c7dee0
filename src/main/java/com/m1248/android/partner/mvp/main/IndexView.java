/*
 * Callbacks the home screen receives from its presenter: the banner and leaf item lists, and the
 * partner apply status.
 */
package com.m1248.android.partner.mvp.main;

import com.m1248.android.partner.base.mvp.MBaseView;
import com.m1248.android.partner.model.IndexItem;

import java.util.List;

public interface IndexView extends MBaseView {
    /***
     * 回调主页数据
     *
     * @param listBanner    banner列表数据
     * @param listIndexLeaf 首页商品
     */
    void executeOnLoadData(List<IndexItem> listBanner, List<IndexItem> listIndexLeaf);

    void executeOnLoadStatus(int status);
}
