/*
 * Build constants for the base module's release configuration, with debugging turned off.
 */
package com.didi.drn.base;

public final class DrnBaseConfig {

  public static final String APPLICATION_ID = "com.didi.drn.base";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;

}
