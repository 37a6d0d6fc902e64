package com.syrorex.magicalpocket;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.syrorex.magicalpocket";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "meiwu";
  public static final int VERSION_CODE = 242;
  public static final String VERSION_NAME = "1.0";
}
