package com.m1248.android.partner;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.m1248.android.partner";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "channel_anzhuo";
  public static final int VERSION_CODE = 82;
  public static final String VERSION_NAME = "1.3.2";
}
