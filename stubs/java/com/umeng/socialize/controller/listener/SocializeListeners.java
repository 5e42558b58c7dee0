// Stand-in for the UMeng social SDK's listener types (com.umeng.socialize, sign-in/share service).
package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.m1248.android.partner.model.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.exception.SocializeException;

public final class SocializeListeners {

    private SocializeListeners() {
    }

    public interface SocializeClientListener {
        void onStart();

        void onComplete(int status, SocializeEntity entity);
    }

    /**
     * Callbacks here take the app's own SHARE_MEDIA type, unlike the UMeng SDK, whose listeners
     * take com.umeng.socialize.bean.SHARE_MEDIA.
     */
    public interface UMAuthListener {
        void onStart(SHARE_MEDIA platform);

        void onComplete(Bundle value, SHARE_MEDIA platform);

        void onError(SocializeException e, SHARE_MEDIA platform);

        void onCancel(SHARE_MEDIA platform);
    }
}
