package com.didi.sdk.business.core.businessview.api;

public final class BuildConfig {
  public static final String packageName = "com.didi.sdk.business.core.businessview.api";

  public static final String kfFlavor = "kf";

  public static final String kfArmAllFlavor = "kfArmAll";

  public static final String kfCode = "kf";

  public static final String hhFlavor = "hh";

  public static final boolean isDebug = false;

  public static final String buildType = "release";

  public static final String armAll = "armAll";
}
