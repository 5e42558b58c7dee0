/*
 * Presenter contract for loading the current user's consignee address list.
 */
package com.m1248.android.partner.mvp.address;

import com.m1248.android.partner.base.mvp.MBasePresenter;

public interface AddressListPresenter extends MBasePresenter<AddressListView> {
    void requestConsigneeList();
}
