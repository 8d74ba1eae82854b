package com.didi.commoninterfacelib;

/**
 * 自动生成的配置文件
 */
public final class BuildConfig {
	public static final String APPLICATION_ID = "com.didi.commoninterfacelib";
	public static final String BUILD_TYPE = "release";
	public static final String FLAVOR = "";
	public static final int VERSION_CODE = 1;
	public static final String VERSION_NAME = "1.0";
	public static final boolean DEBUG = false;
}
