/*
 * View for the refund form; the presenter calls executeOnSubmitSuccess once the server accepts a
 * submit or update.
 */
package com.m1248.android.partner.mvp.order;

import com.m1248.android.partner.base.mvp.MBaseView;

public interface RefundDetailView extends MBaseView{
    void executeOnSubmitSuccess();
}
