/*
 * Lists six share targets as enum constants; their declaration order fixes each ordinal().
 */
package com.m1248.android.partner.model;

public enum SHARE_MEDIA {
    WEIXIN_CIRCLE,
    WEIXIN,
    QQ,
    QZONE,
    SINA,
    TENCENT;
}
