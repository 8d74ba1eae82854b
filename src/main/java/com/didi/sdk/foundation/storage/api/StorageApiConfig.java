/*
 * Same build constants as StorageConfig, differing only in packageName; as compile-time constants
 * they are inlined into any code that reads them.
 */
package com.didi.sdk.foundation.storage.api;

/**
 * 提供常用的常量
 */
public final class StorageApiConfig
{
	public static final String buildType = "release";
	public static final String channelCode = "hh";
	public static final String sdkVersion = "1.0";
	public static final String moduleAlias = "kf";
	public static final String packageName = "com.didi.sdk.foundation.storage.api";
	public static final String armFlavor = "armAll";
	public static final String flavorPrefix = "kf";
	public static final String fullFlavor = "kfArmAll";
	public static final boolean debugEnabled = false;
	public static final int versionCode = 1;
}
