package com.m1248.android.partner.api.result;

import com.m1248.android.partner.model.Partner;

/**
 * The partner record of the signed-in user.
 */
public class GetMeInfoResult {
    private Partner partner;

    public Partner getPartner() {
        return partner;
    }
}
