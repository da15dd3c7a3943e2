package com.gardavan.jukemovice;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.gardavan.jukemovice";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "jukeMovice";
  public static final int VERSION_CODE = 39;
  public static final String VERSION_NAME = "2.3.465";
}
