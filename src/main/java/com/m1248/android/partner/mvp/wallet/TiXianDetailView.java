/*
 * Takes the loaded TiXian record; the loading, content and error calls the presenter makes come
 * from MBaseView.
 */
package com.m1248.android.partner.mvp.wallet;

import com.m1248.android.partner.base.mvp.MBaseView;
import com.m1248.android.partner.model.TiXianRecord;

public interface TiXianDetailView extends MBaseView {
    void executeOnLoadDetail(TiXianRecord data);
}
