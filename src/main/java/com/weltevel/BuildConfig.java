package com.weltevel;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.weltevel";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String API_URL = "http://api.example/";
  public static final String API_SHARE_URL = "http://api.example/";
  public static final String CHAT_SERVER_URL = "http://livepush.example/";
  public static final String LIVE_URL = "http://web.example/live_module/";//直播地址
}
