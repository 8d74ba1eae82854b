package com.didi.sdk.business.core.broadorder;

public final class BuildConfig {

  public static final String packageName = "com.didi.sdk.business.core.broadorder";

  public static final String flavor = "kf";

  public static final String flavorAll = "kfArmAll";

  public static final String flavorArm = "armAll";

  public static final String platform = "hh";

  public static final String flavorKf = "kf";

  public static final String buildType = "release";

  public static final boolean DEBUG = false;
}
