package com.m1248.android.partner.api.result;

import com.m1248.android.partner.model.Partner;

/**
 * The partner record whose QR code invites new members.
 */
public class GetInviteMemberResult {
    private Partner partner;

    public Partner getPartner() {
        return partner;
    }
}
