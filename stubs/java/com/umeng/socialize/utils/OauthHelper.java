// Stand-in for the UMeng social SDK's OAuth helper (com.umeng.socialize, sign-in/share service):
// the stand-in never holds an authorization.
package com.umeng.socialize.utils;

import android.content.Context;

import com.m1248.android.partner.model.SHARE_MEDIA;

public final class OauthHelper {

    private OauthHelper() {
    }

    public static boolean isAuthenticated(Context context, SHARE_MEDIA platform) {
        return false;
    }
}
