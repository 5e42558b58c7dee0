// Stand-in for the UMeng social SDK's WeChat handler (com.umeng.socialize, sign-in/share
// service): its settings are accepted and not used.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

public class UMWXHandler {

    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    public void setRefreshTokenAvailable(boolean available) {
    }

    public void addToSocialSDK() {
    }
}
