package com.torridex.driving.passenger;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.torridex.driving.passenger";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "passenger";
  public static final int VERSION_CODE = 10201;
  public static final String VERSION_NAME = "1.2.1";
  public static final String FILEPROVIDER = "com.torridex.driving.passenger.fileProvider";
}
