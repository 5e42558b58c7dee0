/*
 * Presenter contract bound to ApplyPartnerView: one call asks the server to send a verification
 * code to a mobile number, and the other submits the application form.
 */
package com.m1248.android.partner.mvp.partner;

import com.m1248.android.partner.base.mvp.MBasePresenter;

public interface ApplyPartnerPresenter extends MBasePresenter<ApplyPartnerView> {
    void requestCode(String mobile);

    void requestApplyPartner(
            String name,
            String mobile,
            String code,
            String password,
            String password2,
            int provinceId,
            int cityId,
            int districeId,
            String address,
            String invitationCode
    );
}
