// Stand-in for the UMeng social SDK's service (com.umeng.socialize, sign-in/share service): no
// platform app is reachable here, so every authorization ends in onError and nothing is stored.
package com.umeng.socialize.controller;

import android.content.Context;

import com.m1248.android.partner.model.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

public class UMSocialService {

    private static final int STATUS_SUCCESS = 200;

    UMSocialService() {
    }

    public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
        listener.onStart(platform);
        listener.onError(new SocializeException(platform + " sign-in is not available"), platform);
    }

    public void deleteOauth(Context context, SHARE_MEDIA platform, SocializeListeners.SocializeClientListener listener) {
        listener.onStart();
        listener.onComplete(STATUS_SUCCESS, new SocializeEntity());
    }
}
