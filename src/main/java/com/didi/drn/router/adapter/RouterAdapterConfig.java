/*
 * Build constants for the router adapter module: its identifier, the release build type and
 * debugging turned off.
 */
package com.didi.drn.router.adapter;

public final class RouterAdapterConfig {

  public static final String APPLICATION_ID = "com.didi.drn.router.adapter";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;

}
