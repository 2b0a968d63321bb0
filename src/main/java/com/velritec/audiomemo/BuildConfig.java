package com.velritec.audiomemo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.recorder.txt2audio";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yybChina";
  public static final int VERSION_CODE = 10004;
  public static final String VERSION_NAME = "1.0.4";
  public static final String FLAVOR_channel = "yyb";
  public static final String FLAVOR_nation = "china";
}
