/*
 * Compile-time constants describing the build: release type, channel code, version, module alias
 * and flavor names, with debugging off.
 */
package com.didi.sdk.foundation.storage;

public final class StorageConfig
{
	public static final String buildType = "release";
	public static final String channelCode = "hh";
	public static final String sdkVersion = "1.0";
	public static final String moduleAlias = "kf";
	public static final String packageName = "com.didi.sdk.foundation.storage";
	public static final String armFlavor = "armAll";
	public static final String flavorPrefix = "kf";
	/**
	 * Equals flavorPrefix followed by armFlavor with its first letter capitalised.
	 */
	public static final String fullFlavor = "kfArmAll";
	public static final boolean debugEnabled = false;
	public static final int versionCode = 1;
}
