/*
 * Holds the app's custom JPush message permission name as a constant.
 */
package com.gardavan.jukemovice;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.gardavan.jukemovice.permission.JPUSH_MESSAGE";
  }
}
