// Stand-in for the UMeng social SDK's factory (com.umeng.socialize, sign-in/share service).
package com.umeng.socialize.controller;

public final class UMServiceFactory {

    private UMServiceFactory() {
    }

    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService();
    }
}
