package com.ixravo.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.valrobex.engandroidposition";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "_uptodown";
  public static final int VERSION_CODE = 45;
  public static final String VERSION_NAME = "3.3";
}
