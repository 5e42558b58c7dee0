/*
 * Carries one boolean from a reply, hasBindWechat, read and written through a plain getter and
 * setter.
 */
package com.m1248.android.partner.api.result;

public class GetHasFollowWechatResult {
    // 用户是否绑定过微信
    private boolean hasBindWechat;

    public boolean isHasBindWechat() {
        return hasBindWechat;
    }

    public void setHasBindWechat(boolean hasBindWechat) {
        this.hasBindWechat = hasBindWechat;
    }
}
