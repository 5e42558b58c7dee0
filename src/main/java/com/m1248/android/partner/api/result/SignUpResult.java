package com.m1248.android.partner.api.result;

import com.m1248.android.partner.model.Partner;
import com.m1248.android.partner.model.User;

/**
 * The answer to sign-up and sign-in: the user with its token, its partner record (null when the
 * user is no partner) and, after sign-up, a page to show (may be empty).
 */
public class SignUpResult {
    private User currentUser;
    private Partner partner;
    private String url;

    public User getCurrentUser() {
        return currentUser;
    }

    public Partner getPartner() {
        return partner;
    }

    public String getUrl() {
        return url;
    }
}
