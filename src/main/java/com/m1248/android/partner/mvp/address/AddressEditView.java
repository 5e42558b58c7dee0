/*
 * Callbacks that the address-edit presenter calls after a delete, add or edit request succeeds.
 */
package com.m1248.android.partner.mvp.address;

import com.m1248.android.partner.base.mvp.MBaseView;
import com.m1248.android.partner.model.Consignee;

public interface AddressEditView extends MBaseView {
    void executeOnDeleteSuccess();

    void executeOnAddSuccess(Consignee consignee);

    void executeOnEditSuccess(Consignee consignee);
}
