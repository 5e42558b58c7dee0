/*
 * View callback that receives the loaded consignee list before the presenter switches to content.
 */
package com.m1248.android.partner.mvp.address;

import com.m1248.android.partner.base.mvp.MBaseView;
import com.m1248.android.partner.model.Consignee;

import java.util.List;

public interface AddressListView extends MBaseView {
    void executeOnLoadedList(List<Consignee> consignees);
}
