package com.m1248.library_mvp_common;

public final class R {
    public static final class string {
        public static final int app_name = 0x7f060045;
    }
}
