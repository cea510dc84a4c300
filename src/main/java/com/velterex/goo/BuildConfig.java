package com.velterex.goo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.velterex.goo";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "goo_qh360";
  public static final int VERSION_CODE = 222;
  public static final String VERSION_NAME = "2.2.2";
}
