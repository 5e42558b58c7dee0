/*
 * Holds a single bindWechat flag from a reply, exposed through a getter and setter.
 */
package com.m1248.android.partner.api.result;

public class GetIsBindWechatResult {
    private boolean bindWechat;

    public boolean isBindWechat() {
        return bindWechat;
    }

    public void setBindWechat(boolean bindWechat) {
        this.bindWechat = bindWechat;
    }
}
