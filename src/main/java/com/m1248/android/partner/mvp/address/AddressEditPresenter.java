/*
 * Presenter contract for adding, editing and deleting a consignee address, reporting results to an
 * AddressEditView.
 */
package com.m1248.android.partner.mvp.address;

import com.m1248.android.partner.base.mvp.MBasePresenter;
import com.m1248.android.partner.model.Consignee;

public interface AddressEditPresenter extends MBasePresenter<AddressEditView> {

    void requestAddAddress(Consignee consignee);

    void requestEditAddress(Consignee consignee);

    void requestDeleteConsignee(long id);
}
