/*
 * Presenter contract for paging nearby shop addresses by coordinates, and for saving or deleting a
 * shop address's contact, reporting to a ShopAddressListView.
 */
package com.m1248.android.partner.mvp.address;

import com.m1248.android.partner.base.mvp.MBasePresenter;
import com.m1248.android.partner.model.Consignee;
import com.m1248.android.partner.model.ShopAddress;

public interface ShopAddressListPresenter extends MBasePresenter<ShopAddressListView> {

    void requestConsigneeList(boolean isInit, int pageNumber, double lng, double lat);

    void requestSaveShopAddressContact(ShopAddress address, Consignee consignee, boolean isEdit);

    void requestDeleteShopContact(ShopAddress address);
}
