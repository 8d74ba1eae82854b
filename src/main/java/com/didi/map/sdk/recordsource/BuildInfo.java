/*
 * Compile-time build constants: package id, empty flavor, version name and code, release build
 * type, debug off.
 */
package com.didi.map.sdk.recordsource;

public final class BuildInfo {
	public static final String APPLICATION_ID = "com.didi.map.sdk.recordsource";
	public static final String FLAVOR = "";
	public static final String VERSION_NAME = "1.0";
	public static final int VERSION_CODE = 1;
	public static final String BUILD_TYPE = "release";
	public static final boolean DEBUG = false;
}
