/*
 * View callbacks for the shop address list: receiving a loaded page, a saved or deleted contact,
 * and the end of each load, which redeclares a supertype method.
 */
package com.m1248.android.partner.mvp.address;

import com.m1248.android.partner.api.result.GetShopAddressListResult;
import com.m1248.android.partner.base.mvp.MBaseView;
import com.m1248.android.partner.model.Consignee;
import com.m1248.android.partner.model.ShopAddress;

public interface ShopAddressListView extends MBaseView {

    void executeOnSaveContact(ShopAddress address, Consignee consignee, boolean isEdit);

    void executeOnDeleteSuccess(ShopAddress address);

    void executeOnLoadList(int pageNumber, GetShopAddressListResult page);

    @Override
    void executeOnLoadFinish();
}
